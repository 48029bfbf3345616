/*
 * Declares an abstract data binding that holds a SimpleItem in item; a subclass implements
 * setItem, and the constructor forwards the observable field count unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import simpleitem.SimpleItem;

public abstract class SimpleItemBinding extends ViewDataBinding {

    public SimpleItem item;

    public SimpleItemBinding(final Object component, final View rootView, final int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setItem(SimpleItem item);

}
