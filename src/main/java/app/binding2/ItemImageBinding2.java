/*
 * Abstract binding that holds one AppCompatImageView and a ShippingFormViewModel item, which
 * subclasses push into the view through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.form.state.ShippingFormViewModel;

public abstract class ItemImageBinding2 extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public ShippingFormViewModel item;

    public final AppCompatImageView imageView;

    public ItemImageBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
        // Reserves one observable slot for the subclasses' updateRegistration calls.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
    }

    public abstract void setItem(ShippingFormViewModel item);

}
