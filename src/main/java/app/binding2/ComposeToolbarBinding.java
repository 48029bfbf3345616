/*
 * Abstract data binding base that exposes a Compose host view and a toolbar as public final
 * fields, with no bindable variable and no observed fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeToolbarBinding extends ViewDataBinding {

    public static final int layoutId;

    public final ComposeView composeView;

    public final Toolbar toolbar;

    static {
        layoutId = 0;
    }

    public ComposeToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView, Toolbar toolbar) {
        // A count of zero local fields means nothing observable is registered here for change
        // tracking.
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.toolbar = toolbar;
    }
}
