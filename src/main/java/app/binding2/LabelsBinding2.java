/*
 * Base binding holding three text views for a cart shipping departure-date item, which subclasses
 * bind through setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.shipping.CartShippingDepartureDateItem;

public abstract class LabelsBinding2 extends ViewDataBinding {
    public CartShippingDepartureDateItem data;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    public abstract void setData(CartShippingDepartureDateItem data);

    /**
     * Only stores the views; no observable slots are reserved, and data stays null until a
     * subclass's setData assigns it.
     */
    public LabelsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(bindingComponent, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
