package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single ComposeView, with no variables or observable fields.
 */
public abstract class ComposeBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public ComposeBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
    }
}
