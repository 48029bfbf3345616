package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import product.ProductItemViewModel;

/**
 * Binding for a single image, driven by the preview model.
 */
public abstract class ImageBinding3 extends n_2 {

    public final AppCompatImageView imageView;

    public ProductItemViewModel preview;

    public ImageBinding3(f_2 bindingComponent, View root, AppCompatImageView imageView) {
        super(bindingComponent, root, 1);

        this.imageView = imageView;
    }

    /**
     * The subclass stores the preview and schedules a rebind.
     */
    public abstract void setPreview(ProductItemViewModel preview);

}
