/*
 * Holds the label view and the item field for the subclass, which implements setLabel and may
 * register up to three observables.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.discovery.adapter.BriveLorItem;

/**
 * Shows a single label for a BriveLorItem.
 */
public abstract class LabelBinding4 extends ViewDataBinding {

    public LabelBinding4(DataBindingComponent component, View root, AppCompatTextView labelView) {
        super(component, root, 3);
        this.labelView = labelView;
    }

    public final AppCompatTextView labelView;


    /**
     * Bound item; setLabel is the entry point that supplies it.
     */
    public BriveLorItem item;

    public abstract void setLabel(BriveLorItem item);
}
