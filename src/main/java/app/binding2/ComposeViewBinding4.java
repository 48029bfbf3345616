/*
 * Abstract data binding that exposes a single ComposeView, has no model field or setter, and
 * registers no observables because its local field count is 0.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding4 extends ViewDataBinding {
    public static final int NONE;
    public final ComposeView composeView;

    static {
        NONE = 0;
    }

    public ComposeViewBinding4(DataBindingComponent _bindingComponent, View _root, ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }
}
