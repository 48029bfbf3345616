/*
 * Abstract binding base that holds an AdData view model and passes its local field count unchanged
 * to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ad.AdData;

public abstract class BaseItemBinding4 extends ViewDataBinding {

    public AdData viewModel;

    public abstract void setViewModel(AdData viewModel);

    public BaseItemBinding4(Object bindingComponent,
            View root,
            int localFieldCount) {
        super(bindingComponent,
                root,
                localFieldCount);
    }
}
