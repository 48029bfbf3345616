/*
 * Abstract base for a binding with a PriceBadgesItem view model and one anchor view supplied by
 * the subclass; passing 0 to super reserves no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.price.PriceBadgesItem;

public abstract class CardBindingBase extends ViewDataBinding {
    public PriceBadgesItem viewModel;
    public final View anchorView;

    public CardBindingBase(DataBindingComponent bindingComponent, View root, View view) {
        super(bindingComponent, root, 0);
        this.anchorView = view;
    }

    public abstract void setViewModel(PriceBadgesItem PriceBadgesItem);
}
