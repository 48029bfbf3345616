/*
 * Thin abstract ViewDataBinding that only forwards its component, root view and observable slot
 * count to the superclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    
    public BaseBinding(Object o, View root, int localFieldCount) {
        super(o, root, localFieldCount);
    }
}
