/*
 * Declares the base binding for a row of four texts, bound to an AddressSummary through
 * setFourTextModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.address3.AddressSummary;

public abstract class ItemFourTextBinding extends ViewDataBinding {

    public final AppCompatTextView firstText;

    public AddressSummary fourTextModel;

    public final AppCompatTextView fourthText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    /**
     * Views are stored by argument position, first to fourth, so callers must pass them in that
     * order; no observable field slots are reserved.
     */
    public ItemFourTextBinding(DataBindingComponent component, View view, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText) {
        super(component, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setFourTextModel(AddressSummary viewModel);
}
