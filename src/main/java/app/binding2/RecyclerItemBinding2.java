/*
 * Gives subclasses an image, a title and a nested RecyclerView to fill from one view model passed
 * through setItems. The views are final, and the model sits in a public field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.ui.AdArtistGroupItemViewModel;

/**
 * The abstract binding for a titled item with an image and a nested list, driven by an
 * AdArtistGroupItemViewModel.
 */
public abstract class RecyclerItemBinding2 extends ViewDataBinding {
	public final AppCompatImageView imageView;
	public final RecyclerView recyclerView;
	public final AppCompatTextView titleView;

	public AdArtistGroupItemViewModel items;

	public abstract void setItems(AdArtistGroupItemViewModel items);

	public RecyclerItemBinding2(DataBindingComponent anyGeneratedClass, View view,
			AppCompatImageView imageView, RecyclerView recyclerView,
			AppCompatTextView titleView) {
		// The 0 count means the base binding tracks no observable fields for this layout.
		super(anyGeneratedClass, view, 0);
		this.imageView = imageView;
		this.recyclerView = recyclerView;
		this.titleView = titleView;
	}
}
