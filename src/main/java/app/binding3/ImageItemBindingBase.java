package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.album.AlbumItem;

/**
 * Binding of layout/item_album, one album of the picker's album list: its thumbnail
 * (albumNameView), the picture count (positionView) and the album name (mboundView2), with the
 * variable imageItem. ImageItemBinding is the implementation the mapper creates.
 */
public abstract class ImageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView albumNameView;
    @NonNull
    public final AppCompatTextView positionView;
    @NonNull
    public final AppCompatTextView mboundView2;
    @Nullable
    protected AlbumItem model;

    protected ImageItemBindingBase(@NonNull View root, @NonNull AppCompatImageView albumNameView,
            @NonNull AppCompatTextView positionView, @NonNull AppCompatTextView mboundView2,
            @Nullable DataBindingComponent bindingComponent) {
        // No observable local fields: the item is read only when it is set.
        super(bindingComponent, root, 0);
        this.albumNameView = albumNameView;
        this.positionView = positionView;
        this.mboundView2 = mboundView2;
    }

    public abstract void setImageItem(@Nullable AlbumItem item);
}
