/*
 * Abstract binding with three text labels. setInfo takes a ViewTypeItem, but no field here stores
 * it, so a concrete subclass must hold or apply the value itself.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewTypeItem;

public abstract class LabelsBinding extends ViewDataBinding {

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public LabelsBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView labelOne, AppCompatTextView labelTwo,
            AppCompatTextView labelThree) {
        // No observable fields are tracked.
        super(bindingComponent, root, 0);

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public abstract void setInfo(ViewTypeItem info);

}
