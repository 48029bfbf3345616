/*
 * Abstract binding that holds the left and right buttons of a two-button layout and tracks no
 * observable fields. Being abstract, it leaves the binding logic to a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatButton leftButton;

    public final AppCompatButton rightButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public DualButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            AppCompatButton leftButton, AppCompatButton rightButton) {
        super(bindingComponent, view, 0);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

}
