/*
 * Abstract binding with a single image view for a product preview. The ProductItemViewModel
 * arrives through setPreview, and one observable field is tracked for it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import productitem.ProductItemViewModel;

public abstract class ImageBinding3 extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public ProductItemViewModel preview;

    public ImageBinding3(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
        super(bindingComponent, root, 1);

        this.imageView = imageView;
    }

    public abstract void setPreview(ProductItemViewModel preview);

}
