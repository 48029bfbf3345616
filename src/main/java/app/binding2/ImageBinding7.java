/*
 * Declares a single image view and an EvlaVikArgs item for a concrete binding to render.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import giftcard.EvlaVikArgs;

/**
 * Binding for a single image driven by EvlaVikArgs. It reserves no observable slots.
 */
public abstract class ImageBinding7 extends ViewDataBinding {

    public final AppCompatImageView image;
    /**
     * Holds the item once a subclass stores it; null until then.
     */
    public EvlaVikArgs mItem;

    public ImageBinding7(DataBindingComponent _bindingComponent, View _root, AppCompatImageView image) {
        super(_bindingComponent, _root, 0x0);
        this.image = image;
    }

    /**
     * The parameter is marked nullable, so an implementation must accept null.
     */
    public abstract void setItem(@Nullable EvlaVikArgs item);

}
