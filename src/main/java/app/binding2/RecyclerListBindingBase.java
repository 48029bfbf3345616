/*
 * Base data binding for a header text above a RecyclerView, keeping a FilterSection2 view model
 * that a subclass binds through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import quickfilter.FilterSection2;

public abstract class RecyclerListBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView headerText;
    public final RecyclerView recyclerView;
    public FilterSection2 finalViewModel;

    public RecyclerListBindingBase(final View view, final AppCompatTextView headerText, final androidx.databinding.DataBindingComponent bindingComponent, final RecyclerView recyclerView) {
        // Reserves one local observable-field slot, id 0.
        super(bindingComponent, view, 1);
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    public abstract void setViewModel(final FilterSection2 p0);
}
