/*
 * Abstract data binding that holds a ShippingBannerItem in mItem. Subclasses supply setItem, and
 * the constructor passes its local field count through to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shippingbanner.ShippingBannerItem;

public abstract class ItemBindingBase2 extends ViewDataBinding {

    public ShippingBannerItem mItem;

    public ItemBindingBase2(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(ShippingBannerItem item);
}
