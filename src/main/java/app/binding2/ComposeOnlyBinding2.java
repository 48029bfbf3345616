/*
 * Exposes the one ComposeView of a layout as a final field. It has no bound variable and reserves
 * no observable local field slots.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeOnlyBinding2 extends ViewDataBinding {

    public final ComposeView composeView;

    public ComposeOnlyBinding2(DataBindingComponent _bindingComponent, View _root
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }

}
