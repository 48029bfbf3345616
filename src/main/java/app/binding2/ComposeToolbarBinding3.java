/*
 * Abstract binding that holds a toolbar and a ComposeView, with no bound variable.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeToolbarBinding3 extends ViewDataBinding {

    public final ComposeView composeView;
    public final Toolbar toolbar;

    public ComposeToolbarBinding3(DataBindingComponent _bindingComponent, View _root, ComposeView composeView, Toolbar toolbar) {
        // No observable slots are reserved, since the class declares no variable to observe.
        super(_bindingComponent, _root, 0x0);
        this.composeView = composeView;
        this.toolbar = toolbar;
    }
    public static final int DEFAULT_FLAGS = 0;

}
