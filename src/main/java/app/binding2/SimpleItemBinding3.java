package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import simpleitem.SimpleItemState;

/**
 * Holds a SimpleItemState. The subclass supplies the count of observed fields.
 */
public abstract class SimpleItemBinding3 extends ViewDataBinding {
    public SimpleItemState item;

    public abstract void setItem(SimpleItemState simpleItemState);

    public SimpleItemBinding3(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
