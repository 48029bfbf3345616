package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import app.address.AddressState;

/**
 * Base binding of a checkable address row: the check view and three text lines, plus the bound
 * address state.
 */
public abstract class CheckedItemBindingBase extends ViewDataBinding {
    public final AppCompatCheckedTextView checkView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    protected AddressState model;

    protected CheckedItemBindingBase(DataBindingComponent bindingComponent, View view, AppCompatCheckedTextView checkView, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(bindingComponent, view, 1);
        this.checkView = checkView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setModel(AddressState addressState);
}
