/*
 * Abstract binding for a label, an edit field and a hint text, holding one
 * DevUserUserInfoItemViewModel variable set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.developer.user.DevUserUserInfoItemViewModel;

public abstract class SearchBarBinding2 extends ViewDataBinding {

    public final AppCompatTextView label;
    public final AppCompatEditText input;
    public final AppCompatTextView hint;

    public DevUserUserInfoItemViewModel item;

    /**
     * The edit field is the second argument; the first text view becomes label and the second
     * hint. No observable slots are reserved.
     */
    public SearchBarBinding2(View view, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.label = appCompatTextView;
        this.input = appCompatEditText;
        this.hint = appCompatTextView2;
    }

    public abstract void setItem(DevUserUserInfoItemViewModel devUserInfoItemModel);
}
