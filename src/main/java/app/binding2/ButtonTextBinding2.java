/*
 * Abstract binding that holds a button and a text view, plus a LoginViewModel label variable that
 * subclasses push into them through setLabel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

public abstract class ButtonTextBinding2 extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public LoginViewModel label;

    public final AppCompatButton button;
    public final AppCompatTextView textView;

    public ButtonTextBinding2(DataBindingComponent bindingComponent, View root,
                              AppCompatButton button, AppCompatTextView textView) {
        // Reserves two observable slots for the subclasses' updateRegistration calls.
        super(bindingComponent, root, 2);
        this.button = button;
        this.textView = textView;
    }

    public abstract void setLabel(LoginViewModel label);

}
