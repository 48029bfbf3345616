/*
 * Holds an image view and a label view with a ListItemModel slot; subclasses implement setItem,
 * and no observable-field slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.viewholder.ListItemModel;

public abstract class ThumbnailItemBinding2 extends androidx.databinding.ViewDataBinding {

    public ListItemModel item;

    public final AppCompatImageView imageView;

    public final AppCompatTextView labelView;

    public ThumbnailItemBinding2(View view, AppCompatImageView imageView, AppCompatTextView labelView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.labelView = labelView;
    }

    public abstract void setItem(ListItemModel item);
}
