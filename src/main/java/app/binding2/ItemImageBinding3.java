/*
 * Declares the base binding for an item with a single image view, bound to an ArtistImageItem set
 * through setImageModel, with no observable field slots reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.ui.ArtistImageItem;

public abstract class ItemImageBinding3 extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public ArtistImageItem imageModel;

    public ItemImageBinding3(DataBindingComponent component, View view, AppCompatImageView imageView) {
        super(component, view, 0);
        this.imageView = imageView;
    }

    public abstract void setImageModel(ArtistImageItem viewModel);
}
