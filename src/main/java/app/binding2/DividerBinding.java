/*
 * Abstract binding whose only view is a divider, with one CheckoutSummaryState variable set
 * through setItem and one observable slot reserved.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import amountselect.CheckoutSummaryState;

public abstract class DividerBinding extends ViewDataBinding {

    public final View divider;

    public CheckoutSummaryState item;

    public DividerBinding(DataBindingComponent component, View view, View view2) {
        super(component, view, 1);
        this.divider = view2;
    }

    public abstract void setItem(CheckoutSummaryState checkoutSummaryState);
}
