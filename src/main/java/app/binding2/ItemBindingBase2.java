package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import items.ListItem;

/**
 * Base for bindings whose only variable is a list item.
 */
public abstract class ItemBindingBase2 extends ViewDataBinding {

    public ListItem mItem;

    public ItemBindingBase2(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(ListItem item);
}
