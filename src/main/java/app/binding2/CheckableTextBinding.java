/*
 * Abstract data binding for a checked text view and three plain text views, all bound from an
 * AddressState that subclasses receive through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.address.AddressState;

public abstract class CheckableTextBinding extends ViewDataBinding {
    public static final int NONE;
    public AddressState model;
    /**
     * The four view references are fixed at construction; only model can change afterwards.
     */
    public final AppCompatCheckedTextView checkedText;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    static {
        NONE = 0;
    }

    public CheckableTextBinding(DataBindingComponent _bindingComponent, View _root, AppCompatCheckedTextView checkedText, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        // One local field slot is reserved, so the concrete binding can register a single
        // observable.
        super(_bindingComponent, _root, 1);
        this.checkedText = checkedText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setModel(AddressState model);
}
