/*
 * Abstract binding that stores a SelectableOption in selection, which subclasses set through
 * setSelection. The component, view and local field count go straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import app.checkout.option.SelectableOption;

public abstract class SelectionBinding2 extends androidx.databinding.ViewDataBinding {
    public SelectableOption selection;

    public abstract void setSelection(SelectableOption selection);

    public SelectionBinding2(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
