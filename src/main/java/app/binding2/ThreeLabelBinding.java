package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import app.selection.ChoiceItem;

/**
 * Binding with three labels, driven by one choice entry.
 */
public abstract class ThreeLabelBinding extends n_2 {

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public ChoiceItem entry;

    public ThreeLabelBinding(f_2 bindingComponent, View root, AppCompatTextView labelOne, AppCompatTextView labelTwo,
            AppCompatTextView labelThree) {
        super(bindingComponent, root, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * The subclass stores the entry and schedules a rebind.
     */
    public abstract void setEntry(ChoiceItem entry);

}
