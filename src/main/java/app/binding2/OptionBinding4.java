/*
 * Abstract binding for a FriendListItem option row with an option layout, three icons, a footer
 * layout and four labels. It only stores the view references a concrete subclass passes in. That
 * subclass maps the item onto the views in setOption.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import friendlist.FriendListItem;

public abstract class OptionBinding4 extends ViewDataBinding {

	public FriendListItem option;

	public final LinearLayoutCompat optionLayout;

	public final AppCompatImageView iconOne;
	public final AppCompatImageView iconTwo;

	public final AppCompatImageView iconThree;

	public final LinearLayoutCompat footerLayout;

	public final AppCompatTextView labelOne;
	public final AppCompatTextView labelTwo;
	public final AppCompatTextView labelThree;
	public final AppCompatTextView labelFour;

	public OptionBinding4(
			DataBindingComponent bindingComponent,
			View view,
			LinearLayoutCompat optionLayout,
			AppCompatImageView iconOne,
			AppCompatImageView iconTwo,
			AppCompatImageView iconThree,
			LinearLayoutCompat footerLayout,
			AppCompatTextView labelOne,
			AppCompatTextView labelTwo,
			AppCompatTextView labelThree,
			AppCompatTextView labelFour
	) {
		// Five local observable slots are reserved for the subclass to register.
		super(bindingComponent, view, 5);
		this.optionLayout = optionLayout;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.footerLayout = footerLayout;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
	}

	public abstract void setOption(FriendListItem option);
}
