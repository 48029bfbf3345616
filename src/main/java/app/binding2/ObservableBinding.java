/*
 * Abstract binding base holding an ItemModel that subclasses bind through setItem; the local
 * observable field count goes straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presentation.listitem.ItemModel;

public abstract class ObservableBinding extends ViewDataBinding {

    public ItemModel item;

    public abstract void setItem(ItemModel item);

    public ObservableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
