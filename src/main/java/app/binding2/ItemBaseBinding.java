/*
 * Abstract binding whose only state is the FilterActionItem set through setViewModel. It accepts
 * the binding component as a plain Object and forwards the slot count unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import quickfilter.FilterActionItem;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public FilterActionItem viewModel;

    public abstract void setViewModel(FilterActionItem viewModel);

    public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
