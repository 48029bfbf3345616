/*
 * Abstract binding for a single image view that shows a ProductInfo2 thumbnail through
 * setThumbnail, with one observable slot reserved for subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productlist.ProductInfo2;

public abstract class ThumbnailBinding extends ViewDataBinding {

    public ProductInfo2 thumbnail;

    public final AppCompatImageView imageView;

    public ThumbnailBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
    }

    public abstract void setThumbnail(ProductInfo2 thumbnail);

}
