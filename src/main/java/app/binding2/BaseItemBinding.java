package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Thin base that forwards its arguments to ViewDataBinding.
 */
public abstract class BaseItemBinding extends ViewDataBinding {

    public BaseItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
