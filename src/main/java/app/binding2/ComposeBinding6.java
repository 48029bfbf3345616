/*
 * Abstract data-binding base whose only view is a ComposeView, so the layout hosts Jetpack Compose
 * content; it tracks no observable fields.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding6 extends ViewDataBinding {

    public ComposeBinding6(DataBindingComponent bindingComponent, View root,
        ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
    }

    public final ComposeView composeView;

}
