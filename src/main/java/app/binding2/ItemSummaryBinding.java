/*
 * Declares the abstract binding for a row of three text views whose content comes from a
 * CartShippingDepartureDateItem passed to the abstract setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cart.shipping.CartShippingDepartureDateItem;

public abstract class ItemSummaryBinding extends ViewDataBinding {
	public final AppCompatTextView titleView;
	public final AppCompatTextView subtitleView;
	public final AppCompatTextView valueView;

	public CartShippingDepartureDateItem item;

	public abstract void setItem(CartShippingDepartureDateItem item);

	public ItemSummaryBinding(DataBindingComponent anyGeneratedClass, View view,
			AppCompatTextView titleView, AppCompatTextView subtitleView,
			AppCompatTextView valueView) {
		// The 0 tells the base binding that there are no observable fields to track.
		super(anyGeneratedClass, view, 0);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.valueView = valueView;
	}
}
