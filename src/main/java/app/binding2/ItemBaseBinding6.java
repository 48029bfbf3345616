/*
 * Abstract data binding that holds an ItemModel in viewModel; subclasses supply setViewModel and
 * the local field count passed to the base.
 */
package app.binding2;

import android.view.View;

import app.presentation.listitem.ItemModel;

public abstract class ItemBaseBinding6 extends androidx.databinding.ViewDataBinding {
    public ItemModel viewModel;

    public ItemBaseBinding6(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ItemModel viewModel);
}
