/*
 * Abstract binding for a gift checkout input row: an edit text and a hint text view. The row is
 * configured by two variables, a Boolean enabled flag and a GiftCheckoutInput theme, each with its
 * own abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import giftcheckout.GiftCheckoutInput;

public abstract class InputBinding extends ViewDataBinding {

    public final AppCompatEditText inputField;

    public final AppCompatTextView hintView;

    /**
     * Boxed Boolean, so null is a possible value alongside true and false, and unboxing it without
     * a check would throw.
     */
    public Boolean enabled;

    public GiftCheckoutInput theme;

    public InputBinding(DataBindingComponent bindingComponent, View root, AppCompatEditText inputField, AppCompatTextView hintView) {
        // Two observable fields are tracked across the variables.
        super(bindingComponent, root, 2);

        this.inputField = inputField;
        this.hintView = hintView;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setTheme(GiftCheckoutInput theme);
}
