/*
 * Holds a Boolean flag for an abstract data binding and passes the caller's observable local-field
 * count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BooleanBinding extends ViewDataBinding {
    public Boolean flag;

    public BooleanBinding(
            Object bindingComponent,
            View root,
            int index
    ) {
        super(bindingComponent, root, index);
    }

    public abstract void setFlag(Boolean flag);
}
