/*
 * Abstract binding base for a layout with one image and one title text, bound to a
 * CheckoutProductItem through setItem and tracking one observable local field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import checkout.CheckoutProductItem;

public abstract class AbstractItemImageBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Parameter order differs from the card base: here root is the view and root2 the binding
     * component, which the super call swaps back.
     */
    public AbstractItemImageBinding(View root, AppCompatImageView image, AppCompatTextView titleText, androidx.databinding.DataBindingComponent root2) {
        super(root2, root, 1);
        this.image = image;
        this.titleText = titleText;
    }
    public abstract void setItem(CheckoutProductItem item);
    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    public CheckoutProductItem item;
}
