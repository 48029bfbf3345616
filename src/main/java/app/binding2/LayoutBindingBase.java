/*
 * Abstract base for data bindings that passes the component, root view and local field count
 * straight to ViewDataBinding, and exposes a constant DEFAULT_VALUE of 0.
 */
package app.binding2;

import android.view.View;

public abstract class LayoutBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public LayoutBindingBase(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
