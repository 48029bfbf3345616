/*
 * Abstract binding for a layout with a BadgeLayout and three text views, holding a ListItemModel
 * that implementations receive through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout;
import app.list.item2.ListItemModel;

public abstract class BadgeItemBinding extends ViewDataBinding {
	public ListItemModel viewModel;
	public final BadgeLayout badgeLayout;
	public final AppCompatTextView firstText;
	public final AppCompatTextView secondText;
	public final AppCompatTextView thirdText;

	public BadgeItemBinding(DataBindingComponent component, View root, BadgeLayout layout, AppCompatTextView first, AppCompatTextView second, AppCompatTextView third) {
		// Zero local fields: this layout registers no observable fields of its own.
		super(component, root, 0);
		this.badgeLayout = layout;
		this.firstText = first;
		this.secondText = second;
		this.thirdText = third;
	}

	public abstract void setViewModel(ListItemModel viewModel);
}
