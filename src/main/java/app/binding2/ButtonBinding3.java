/*
 * Abstract data binding that exposes one AppCompatButton; passing 0 to the base constructor
 * reserves no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding3 extends ViewDataBinding {

    public final AppCompatButton button;

    public ButtonBinding3(DataBindingComponent bindingComponent, View root, AppCompatButton button) {
        super(bindingComponent, root, 0);
        this.button = button;
    }

}
