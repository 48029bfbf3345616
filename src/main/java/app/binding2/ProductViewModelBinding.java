/*
 * Abstract binding whose subclasses hold a nullable ShippingActionRow and bind it through
 * setViewModel; the constructor only forwards the component, root view and observable slot count.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gift.received.detail.ShippingActionRow;

public abstract class ProductViewModelBinding extends ViewDataBinding {
    
    @Nullable
    public ShippingActionRow viewModel;
    
    public abstract void setViewModel(@Nullable ShippingActionRow shippingActionRow);
    
    public ProductViewModelBinding(Object o, View root, int localFieldCount) {
        super(o, root, localFieldCount);
    }
}
