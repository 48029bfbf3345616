/*
 * Declares an abstract data binding with an icon and a label that shows a DaltaRaContract set
 * through setInfo. The constructor keeps both views, and a concrete subclass performs the binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.coupon.DaltaRaContract;

public abstract class InfoCardBinding extends ViewDataBinding {

    public DaltaRaContract info;

    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;

    public InfoCardBinding(final View rootView, final AppCompatImageView iconView, final AppCompatTextView labelView,
                           final DataBindingComponent component) {
        // Reserves 2 observable field slots in the base binding.
        super(component, rootView, 2);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setInfo(DaltaRaContract info);

}
