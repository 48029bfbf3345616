/*
 * Abstract binding that holds a SearchItemViewModel set by subclasses through setViewModel;
 * construction goes straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import addressitem.SearchItemViewModel;

public abstract class BaseVmBinding extends ViewDataBinding {
    public SearchItemViewModel viewModel;

    public abstract void setViewModel( SearchItemViewModel searchItemViewModel);

    public BaseVmBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
