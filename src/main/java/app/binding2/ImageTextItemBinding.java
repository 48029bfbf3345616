package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imagetext.ImageTextItem;

/**
 * Base for an item showing one image and one title from an ImageTextItem.
 */
public abstract class ImageTextItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;

    public ImageTextItem item;

    public ImageTextItemBinding(View root, AppCompatImageView imageView, AppCompatTextView titleView, DataBindingComponent bindingComponent)
    {
        // One observable local field is tracked.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    /**
     * Subclasses store the item and request a rebind.
     */
    public abstract void setItem(ImageTextItem item);
}
