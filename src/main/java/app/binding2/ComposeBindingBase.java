/*
 * Base binding that holds the layout's ComposeView host. It passes 0 observed fields to
 * ViewDataBinding, and UNSET is a constant zero.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBindingBase extends ViewDataBinding {
    public static final int UNSET;

    public final ComposeView composeHost;

    static {
        UNSET = 0;
    }

    public ComposeBindingBase(DataBindingComponent component, View root, ComposeView composeHost) {
        super(component, root, 0);
        this.composeHost = composeHost;
    }
}
