/*
 * Declares the base binding for a label-value row of two texts, bound to a LabelValue through
 * setTextPairModel; its constructor stores firstText and then secondText by position and reserves
 * no observable field slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.labelvalue.LabelValue;

public abstract class ItemTextPairBinding extends ViewDataBinding {

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public LabelValue textPairModel;

    public ItemTextPairBinding(DataBindingComponent component, View view, AppCompatTextView firstText, AppCompatTextView secondText) {
        super(component, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setTextPairModel(LabelValue viewModel);
}
