/*
 * Abstract base that passes its binding component, root view and local field count straight to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasePlaceholderBinding extends ViewDataBinding {
    public BasePlaceholderBinding(Object obj, View root, int localFieldCount) {
        super(obj, root, localFieldCount);
    }
}
