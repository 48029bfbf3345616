package app.binding2;

import android.view.View;

/**
 * Base binding that exposes a single view and observes no fields.
 */
public abstract class RootViewBindingBase extends androidx.databinding.n_2 {
    public final View rootView;

    public RootViewBindingBase(androidx.databinding.f_2 bindingComponent, View root, View rootView) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
    }
}
