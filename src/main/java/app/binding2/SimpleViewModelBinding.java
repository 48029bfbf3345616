/*
 * Holds a LayoutStyle model for an abstract binding, and passes the caller's observable
 * local-field count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.product.option3.LayoutStyle;

public abstract class SimpleViewModelBinding extends ViewDataBinding {
    public LayoutStyle viewModel;

    public SimpleViewModelBinding(
            Object bindingComponent,
            View root,
            int index
    ) {
        super(bindingComponent, root, index);
    }

    public abstract void setViewModel(LayoutStyle viewModel);
}
