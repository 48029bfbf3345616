/*
 * Abstract data-binding base for an AddressInputField row with an edit text and a counter view.
 * Subclasses implement setItem, and two local observable fields are reserved for them to register.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch4.AddressInputField;

public abstract class EditableItemBinding extends ViewDataBinding {

    public EditableItemBinding(DataBindingComponent bindingComponent, View root,
        AppCompatEditText editText,
        AppCompatTextView counterView) {
        super(bindingComponent, root, 2);
        this.editText = editText;
        this.counterView = counterView;
    }

    public final AppCompatEditText editText;
    public final AppCompatTextView counterView;

    public abstract void setItem(AddressInputField Item);

    public AddressInputField item;

}
