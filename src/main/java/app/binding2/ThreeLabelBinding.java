/*
 * Abstract binding with three text labels for a ChoiceItem passed to setEntry. It tracks no
 * observable fields, so changes inside the entry need another setEntry call.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.selection.ChoiceItem;

public abstract class ThreeLabelBinding extends ViewDataBinding {

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    /**
     * Writing entry directly bypasses setEntry.
     */
    public ChoiceItem entry;

    public ThreeLabelBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView labelOne, AppCompatTextView labelTwo,
            AppCompatTextView labelThree) {
        super(bindingComponent, root, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public abstract void setEntry(ChoiceItem entry);

}
