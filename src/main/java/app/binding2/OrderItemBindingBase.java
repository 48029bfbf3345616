/*
 * Base data binding for an item layout with a ConstraintLayout, an icon and a label. It keeps an
 * AddressInputField as its view model and leaves setViewModel to the subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch4.AddressInputField;

public abstract class OrderItemBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;
    public final ConstraintLayout rootLayout;
    public AddressInputField finalViewModel;

    public OrderItemBindingBase(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout, final AppCompatImageView iconView, final AppCompatTextView labelView) {
        // Reserves two local observable-field slots, so a subclass may register up to two
        // observables with updateRegistration at ids 0 and 1.
        super(bindingComponent, view, 2);
        this.rootLayout = constraintLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setViewModel(final AddressInputField p0);
}
