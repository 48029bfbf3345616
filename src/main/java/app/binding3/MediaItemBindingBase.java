package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import picture.PictureItem;

/**
 * Binding of layout/item_picture, one picture of the media list: its thumbnail and the selection
 * overlay (boundView2), with the variable item. MediaItemBinding is the implementation the mapper
 * creates.
 */
public abstract class MediaItemBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView thumbnailView;

    @NonNull
    public final View boundView2;

    @Nullable
    protected PictureItem model;

    protected MediaItemBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull AppCompatImageView thumbnailView, @NonNull View boundView2) {
        // Two local fields: the item's title and its selected flag.
        super(bindingComponent, root, 2);
        this.thumbnailView = thumbnailView;
        this.boundView2 = boundView2;
    }

    public abstract void setItem(@Nullable PictureItem item);
}
