/*
 * Abstract binding for a LinearLayout with title and subtitle texts, holding a FavoriteProductItem
 * in the field named item.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import favorite.product.list.FavoriteProductItem;

public abstract class LinearTextBinding extends ViewDataBinding {
	public FavoriteProductItem item;
	public final LinearLayout container;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;

	public LinearTextBinding(DataBindingComponent component, View root, LinearLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText) {
		// Zero local fields: nothing observable is registered by this layout.
		super(component, root, 0);
		this.container = container;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public abstract void setViewModel(FavoriteProductItem item);
}
