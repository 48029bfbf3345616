/*
 * Declares the abstract binding for a row with title, subtitle and price text views, fed by a
 * ListAdapter value that subclasses apply in setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cart.usecase.ListAdapter;

public abstract class ItemTextBinding extends ViewDataBinding {
	public final AppCompatTextView titleView;
	public final AppCompatTextView subtitleView;
	public final AppCompatTextView priceView;

	public static final int NO_ID = 0;
	public ListAdapter item;

	public abstract void setItem(ListAdapter item);

	public ItemTextBinding(DataBindingComponent anyGeneratedClass, View view,
			AppCompatTextView titleView, AppCompatTextView subtitleView,
			AppCompatTextView priceView) {
		// No observable fields are registered, as the 0 count tells the base binding.
		super(anyGeneratedClass, view, 0);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.priceView = priceView;
	}
}
