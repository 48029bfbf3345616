package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding of a layout whose only view is its root.
 */
public abstract class RootBaseBinding extends ViewDataBinding {
    public final View rootView;

    protected RootBaseBinding(DataBindingComponent bindingComponent, View root, View rootView) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
    }
}
