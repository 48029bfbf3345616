/*
 * Abstract binding holding one ViewTypedItem. setItem is left to a subclass, and the observable
 * slot count comes from the caller.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.list2.ViewTypedItem;

public abstract class ItemSimpleBinding2 extends ViewDataBinding {
    public ViewTypedItem item;

    public abstract void setItem(ViewTypedItem item);

    public ItemSimpleBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
