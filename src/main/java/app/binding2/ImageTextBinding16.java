/*
 * Abstract data binding for an image-and-text layout, bound to a ProductItem2 through a subclass's
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.tenbyten.ProductItem2;

public abstract class ImageTextBinding16 extends ViewDataBinding  {


    public final AppCompatImageView image;
    public final AppCompatTextView text;

    @Nullable
    public ProductItem2 item;

    /**
     * The parameter order differs from the superclass call: the root comes first and the component
     * last, so callers must not swap them.
     */
    public ImageTextBinding16(
            View rootView,
            AppCompatImageView image,
            AppCompatTextView text,
            DataBindingComponent bindingComponent
    )
    {
        // Zero observable local fields are reserved.
        super(bindingComponent, rootView, 0);
        this.image = image;
        this.text = text;
    }

    public abstract void setItem(@Nullable ProductItem2 item);
}
