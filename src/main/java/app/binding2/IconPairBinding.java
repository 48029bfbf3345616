/*
 * Abstract base for a layout with a left icon, a right icon and a ProductCardData model; the super
 * call passes a local field count of 0, so no observables are tracked here, and subclasses supply
 * setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.card.model.ProductCardData;

public abstract class IconPairBinding extends ViewDataBinding {
    public IconPairBinding(DataBindingComponent bindingComponent,
                           View view,
                           AppCompatImageView iconLeft,
                           AppCompatImageView iconRight) {
        super(bindingComponent, view, 0);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
    }
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public ProductCardData mModel;

    public abstract void setModel(ProductCardData Model);
}
