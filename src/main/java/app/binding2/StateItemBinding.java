/*
 * Abstract binding that presents OrderCancelInfo as an icon with title, subtitle and badge texts,
 * with the state applied through setState.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ordercancel.OrderCancelInfo;

public abstract class StateItemBinding extends ViewDataBinding {
    public OrderCancelInfo state;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView badge;

    /**
     * Takes the view first and the binding component last, so subclasses must pass their arguments
     * in this order.
     */
    public StateItemBinding(View view, AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView badge, DataBindingComponent f) {
        // Registers no local observable fields.
        super(f, view, 0);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    public abstract void setState(OrderCancelInfo state);

}
