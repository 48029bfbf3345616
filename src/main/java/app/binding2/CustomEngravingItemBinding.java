/*
 * Abstract binding base for a CustomEngravingProductItem model; it holds no view references and
 * passes the caller's local field count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.gift.customengraving.CustomEngravingProductItem;

public abstract class CustomEngravingItemBinding extends ViewDataBinding {
    public CustomEngravingProductItem model;

    public abstract void setModel(CustomEngravingProductItem model);

    public CustomEngravingItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
