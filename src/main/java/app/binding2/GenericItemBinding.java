package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Thin base that forwards its arguments to ViewDataBinding.
 */
public abstract class GenericItemBinding extends ViewDataBinding {

    public GenericItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
