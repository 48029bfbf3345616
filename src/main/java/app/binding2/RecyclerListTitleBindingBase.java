/*
 * Base data binding for a header text and a RecyclerView whose view model is a BundleViewModel,
 * bound by a subclass through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.bundle.BundleViewModel;

public abstract class RecyclerListTitleBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView headerText;
    public final RecyclerView recyclerView;
    public BundleViewModel finalViewModel;

    public RecyclerListTitleBindingBase(final View view, final AppCompatTextView headerText, final androidx.databinding.DataBindingComponent bindingComponent, final RecyclerView recyclerView) {
        // Reserves zero local observable fields, unlike RecyclerListBindingBase, which reserves
        // one.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    public abstract void setViewModel(final BundleViewModel p0);
}
