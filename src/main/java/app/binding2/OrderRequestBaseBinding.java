/*
 * Abstract data binding for two text views with two String variables and one Boolean variable.
 * Concrete bindings implement the three setters, and the superclass receives 0, so no observable
 * slots are declared.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderRequestBaseBinding extends ViewDataBinding {
    public String stringA;
    public String stringB;
    public Boolean booleanValue;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    /**
     * Constant zero, assigned in the static block.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public OrderRequestBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstText, AppCompatTextView secondText) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setBooleanValue(Boolean value);

    public abstract void setStringA(String value);

    public abstract void setStringB(String value);
}
