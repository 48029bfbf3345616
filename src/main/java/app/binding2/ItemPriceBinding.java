/*
 * Declares the base binding for a price item bound to a SizedView through setPriceModel, passing
 * its constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import view.sized.SizedView;

public abstract class ItemPriceBinding extends ViewDataBinding {

    public SizedView priceModel;

    public ItemPriceBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

    public abstract void setPriceModel(SizedView viewModel);
}
