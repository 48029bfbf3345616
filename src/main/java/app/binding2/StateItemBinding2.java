/*
 * Abstract binding holding a QuickFilterBarEntity item; subclasses implement setItem and choose
 * the observed-field count that the constructor passes through.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.quickfilter.QuickFilterBarEntity;

public abstract class StateItemBinding2 extends ViewDataBinding {

    public QuickFilterBarEntity item;

    public abstract void setItem(QuickFilterBarEntity item);

    public StateItemBinding2(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
