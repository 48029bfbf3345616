package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frame.FrameData;

public abstract class BaseViewModelBinding extends ViewDataBinding {

    // variables
    public FrameData mViewModel;

    /**
     * Subclasses store the model and request a rebind; mViewModel is the field they bind from.
     */
    public abstract void setViewModel(FrameData viewModel);

    public BaseViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount sets how many observable slots subclasses may register.
        super(bindingComponent, root, localFieldCount);
    }
}
