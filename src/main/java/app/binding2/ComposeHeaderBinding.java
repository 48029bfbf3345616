/*
 * Holds a ComposeView and a title text view and has no view model slot, so nothing is bound
 * through data binding variables.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    public final ComposeView composeView;
    public final AppCompatTextView titleText;

    static {
        DEFAULT_INDEX = 0;
    }

    public ComposeHeaderBinding(
            DataBindingComponent bindingComponent,
            View root,
            ComposeView composeView,
            AppCompatTextView titleText
    ) {
        // DEFAULT_INDEX is zero, so the base class tracks no observable local fields for this
        // binding.
        super(bindingComponent, root, DEFAULT_INDEX);
        this.composeView = composeView;
        this.titleText = titleText;
    }
}
