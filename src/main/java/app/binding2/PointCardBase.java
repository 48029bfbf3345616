/*
 * Stores the views passed in by subclasses, which bind the item through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pritanix.PritaNixItemViewModel;

/**
 * Base binding for a root layout and one label, bound to an item of
 * PritaNixItemViewModel.
 */
public abstract class PointCardBase extends ViewDataBinding {

    public PritaNixItemViewModel item;

    public final AppCompatTextView labelView;

    public final ConstraintLayout rootLayout;

    public PointCardBase(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        // A local field count of 0 means no observable slots are reserved here.
        super(bindingComponent, view, 0);
        // Argument order puts the root layout before the label, and both fields are final and set
        // only here.
        this.rootLayout = constraintLayout;
        this.labelView = appCompatTextView;
    }

    public abstract void setItem(PritaNixItemViewModel pritaNixItemViewModel);
}
