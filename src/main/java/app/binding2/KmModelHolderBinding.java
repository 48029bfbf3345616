package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import app.gift.customengraving.CustomEngravingProductItem;

/**
 * Base binding of a custom engraving product item; holds the bound product item.
 */
public abstract class KmModelHolderBinding extends ViewDataBinding {
    protected CustomEngravingProductItem model;

    protected KmModelHolderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(CustomEngravingProductItem Model);
}
