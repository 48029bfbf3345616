package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imageslider.ImageItem;

/**
 * Binding of one page of the story image pager (layout_artist_story_detail_image_item): the image
 * of the bound item.
 */
public abstract class ImageItemBinding extends ViewDataBinding {

	public final AppCompatImageView image;

	protected ImageItem mItem;

	public abstract void setItem(ImageItem item);

	public ImageItem getItem() {
		return mItem;
	}

	public ImageItemBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView image) {
		super(bindingComponent, root, 0);
		this.image = image;
	}
}
