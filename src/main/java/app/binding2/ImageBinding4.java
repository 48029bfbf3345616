/*
 * Abstract data binding for a layout with one image view, holding the BannerItem model that a
 * concrete subclass binds through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import banner.BannerItem;

public abstract class ImageBinding4 extends ViewDataBinding {

    public final AppCompatImageView image;

    @Nullable
    public BannerItem item;

    public ImageBinding4(
            DataBindingComponent bindingComponent,
            View rootView,
            AppCompatImageView image
    ) {
        // Zero observable local fields are reserved, so this class registers no model observables.
        super(bindingComponent, rootView, 0);
        this.image = image;
    }

    public abstract void setItem(@Nullable BannerItem item);

}
