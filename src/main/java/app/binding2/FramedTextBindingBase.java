package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import app.dialog3.DialogViewModel;

/**
 * Base binding of a framed dialog text; holds the bound dialog model.
 */
public abstract class FramedTextBindingBase extends ViewDataBinding {
    protected DialogViewModel viewModel;

    protected FramedTextBindingBase(DataBindingComponent bindingComponent, View root0, int localFieldCount) {
        super(bindingComponent, root0, localFieldCount);
    }

    public abstract void setViewModel(DialogViewModel viewModel);
}
