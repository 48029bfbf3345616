/*
 * Abstract binding whose subclasses hold a nullable SeeMoreItemViewModel and bind it through
 * setViewModel; the constructor only forwards the component, root view and observable slot count.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pritanix.SeeMoreItemViewModel;

public abstract class OrderViewModelBinding extends ViewDataBinding {
    
    @Nullable
    public SeeMoreItemViewModel viewModel;
    
    public abstract void setViewModel(@Nullable SeeMoreItemViewModel seeMoreItemViewModel);
    
    public OrderViewModelBinding(Object o, View root, int localFieldCount) {
        super(o, root, localFieldCount);
    }
}
