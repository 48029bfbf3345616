/*
 * Abstract binding for an OrderModel row with a divider and date, price, status, memo and amount
 * texts. A concrete subclass binds the order in setOrder.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import items.OrderModel;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {

	public OrderModel order;

	public final View divider;

	public final AppCompatTextView dateText;

	public final AppCompatTextView priceText;

	public final AppCompatTextView statusText;

	public final AppCompatTextView memoText;

	public final AppCompatTextView amountText;

	/**
	 * The binding component is the last parameter here, yet it is passed to ViewDataBinding first,
	 * with no local observable slots.
	 */
	public ProfileHeaderBinding3(
			View view,
			View divider,
			AppCompatTextView dateText,
			AppCompatTextView priceText,
			AppCompatTextView statusText,
			AppCompatTextView memoText,
			AppCompatTextView amountText,
			DataBindingComponent bindingComponent
	) {
		super(bindingComponent, view, 0);
		this.divider = divider;
		this.dateText = dateText;
		this.priceText = priceText;
		this.statusText = statusText;
		this.memoText = memoText;
		this.amountText = amountText;
	}

	public abstract void setOrder(OrderModel order);
}
