/*
 * Abstract data binding holding an AppCompatEditText input and a text view counter, with a setter
 * for an InputState; it tracks two observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cardselect.InputState;

public abstract class EditTextBinding3 extends ViewDataBinding{

    public final AppCompatTextView counter;


    public final AppCompatEditText input;


    public InputState state;

    public abstract void setState( InputState inputState);

    public EditTextBinding3(DataBindingComponent f, View view1, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView){
        super(f, view1, 2);
        // The edit text comes before the counter in the argument list.
        this.input = appCompatEditText;
        this.counter = appCompatTextView;
    }

}
