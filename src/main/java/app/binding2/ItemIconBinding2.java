/*
 * Declares the abstract binding for a row with a divider, an icon and four text views (title,
 * description, price and unit). The row is driven by one BadgeItem that subclasses bind through
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import badges.BadgeItem;

public abstract class ItemIconBinding2 extends ViewDataBinding {
	public final View divider;
	public final AppCompatImageView iconView;
	public final AppCompatTextView titleView;
	public final AppCompatTextView descView;
	public final AppCompatTextView priceView;
	public final AppCompatTextView unitView;

	public BadgeItem item;

	public abstract void setItem(BadgeItem item);

	public ItemIconBinding2(DataBindingComponent anyGeneratedClass, View view,
			View divider, AppCompatImageView iconView,
			AppCompatTextView titleView, AppCompatTextView descView, AppCompatTextView priceView, AppCompatTextView unitView) {
		// Passing 0 as the observable-field count means this binding registers no observable
		// fields of its own.
		super(anyGeneratedClass, view, 0);
		this.divider = divider;
		this.iconView = iconView;
		this.titleView = titleView;
		this.descView = descView;
		this.priceView = priceView;
		this.unitView = unitView;
	}
}
