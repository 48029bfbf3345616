package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.gift3.GiftReceiptItemViewModel;

/**
 * Holds a GiftReceiptItemViewModel. Subclasses choose the count of observed local fields through
 * localFieldCount.
 */
public abstract class ObservedItemBinding extends ViewDataBinding {
    public GiftReceiptItemViewModel item;

    public abstract void setItem(GiftReceiptItemViewModel giftReceiptItemViewModel);

    public ObservedItemBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
