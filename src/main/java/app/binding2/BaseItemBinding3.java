/*
 * Holds a bundle-discount item view model for item layouts; each subclass stores and binds it
 * through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.productdetail.bundle.BundleDiscountMoreItemViewModel;

public abstract class BaseItemBinding3 extends ViewDataBinding {

    public abstract void setModel(BundleDiscountMoreItemViewModel model);

    public BundleDiscountMoreItemViewModel model;

    public BaseItemBinding3(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

}
