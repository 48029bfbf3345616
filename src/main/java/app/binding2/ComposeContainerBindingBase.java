package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;

/**
 * Base binding of a layout that only hosts a compose view.
 */
public abstract class ComposeContainerBindingBase extends ViewDataBinding {
    public final ComposeView composeView;

    protected ComposeContainerBindingBase(DataBindingComponent bindingComponent, View view, ComposeView composeView) {
        super(bindingComponent, view, 0);
        this.composeView = composeView;
    }
}
