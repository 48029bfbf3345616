/*
 * Base for a binding of a SelectableItem: the subclass states how many observable fields it
 * watches and implements setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.state.SelectableItem;

public abstract class ModelBinding3 extends ViewDataBinding {

    public SelectableItem viewModel;

    public ModelBinding3(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(SelectableItem viewModel);
}
