package app.binding2;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.checkout.point.PointInputValidator;

/**
 * Base binding of the point input row: the edit text, and the hint, error and input state variables.
 */
public abstract class InputLayoutBinding3 extends EditTextBinding5 {
    public final AppCompatEditText editText;
    protected String hintText;
    protected String errorText;
    protected PointInputValidator inputState;

    public InputLayoutBinding3(DataBindingComponent bindingComponent, View root, AppCompatEditText editText) {
        // 1 observable slot: the input state's hasValue flag.
        super(bindingComponent, root, editText);
        this.editText = editText;
    }

    public String getHintText() {
        return hintText;
    }

    public abstract void setHintText(String hintText);

    public String getErrorText() {
        return errorText;
    }

    public abstract void setErrorText(String errorText);

    public PointInputValidator getInputState() {
        return inputState;
    }

    public abstract void setInputState(PointInputValidator inputState);
}
