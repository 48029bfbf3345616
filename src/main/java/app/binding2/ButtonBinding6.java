/*
 * Abstract data-binding base for a layout whose single bound view is an AppCompatButton, which the
 * subclass passes in; it reserves no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding6 extends ViewDataBinding {

    public ButtonBinding6(DataBindingComponent component, View root, AppCompatButton buttonView) {
        super(component, root, 0);
        this.buttonView = buttonView;
    }

    public final AppCompatButton buttonView;

    public static final int NO_FLAG = 0;
}
