package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import showroom.ShowroomGridItem;

/**
 * Base binding of a showroom grid item; holds the bound grid item.
 */
public abstract class FnModelHolderBinding extends ViewDataBinding {
    protected ShowroomGridItem model;

    protected FnModelHolderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(ShowroomGridItem Model);
}
