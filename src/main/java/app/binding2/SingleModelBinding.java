/*
 * Abstract data binding with no view references that carries an ItemState model; subclasses pass
 * their own local field count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import viewstate.ItemState;

public abstract class SingleModelBinding extends ViewDataBinding {
    public ItemState model;

    public abstract void setModel(ItemState model);

    public SingleModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
