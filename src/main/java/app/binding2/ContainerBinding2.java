/*
 * Minimal abstract binding that exposes one ViewGroup container from the inflated root and
 * registers no observable fields.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    public final ViewGroup container;

    public ContainerBinding2(DataBindingComponent bindingComponent, View root, ViewGroup container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

}
