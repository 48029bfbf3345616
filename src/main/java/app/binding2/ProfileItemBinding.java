/*
 * Abstract binding pairing a nested ItemFourTextBinding with an icon and a title text, bound to a
 * ShippingAddressItem through a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shipping.ShippingAddressItem;

public abstract class ProfileItemBinding extends ViewDataBinding {

    public final ItemFourTextBinding profileView;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;

    public ShippingAddressItem mItem;

    public ProfileItemBinding(DataBindingComponent component, View root_, ItemFourTextBinding profileView, AppCompatImageView iconImage, AppCompatTextView titleText) {
        // Two observable fields are reserved for the subclass to register.
        super(component, root_, 2);
        this.profileView = profileView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setItem(ShippingAddressItem item);

}
