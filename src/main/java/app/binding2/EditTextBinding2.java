package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.form.AddressFormState;

/**
 * Base for an address form field with a label and an edit text.
 */
public abstract class EditTextBinding2 extends ViewDataBinding {

    public final AppCompatEditText editText;
    public final AppCompatTextView textView;

    public AddressFormState item;
    /**
     * Boxed, so it can be null when unset.
     */
    public Boolean selected;

    public EditTextBinding2(DataBindingComponent bindingComponent, View root, AppCompatEditText editText, AppCompatTextView textView) {
        // Two observable local fields are tracked.
        super(bindingComponent, root, 2);
        this.editText = editText;
        this.textView = textView;
    }

    public abstract void setSelected(Boolean selected);

    /**
     * Both setters are separate binding variables and each triggers its own rebind.
     */
    public abstract void setItem(AddressFormState item);
}
