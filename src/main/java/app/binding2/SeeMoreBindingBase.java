package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import bundle.BundleSeeMoreItem;

/**
 * Base binding of the bundle see-more row; holds the bound see-more item.
 */
public abstract class SeeMoreBindingBase extends ViewDataBinding {
    protected BundleSeeMoreItem model;

    protected SeeMoreBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(BundleSeeMoreItem Model);
}
