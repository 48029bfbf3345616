/*
 * Abstract binding base that only keeps a reference to one view and observes no local fields.
 */
package app.binding2;

import android.view.View;

public abstract class RootViewBindingBase extends androidx.databinding.ViewDataBinding {
    public final View rootView;

    public RootViewBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, View rootView) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
    }
}
