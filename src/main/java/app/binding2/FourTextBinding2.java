/*
 * Holds four text views and a GiftSendContactItem slot for a bound contact row; subclasses
 * implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.gift.send.GiftSendContactItem;

public abstract class FourTextBinding2 extends androidx.databinding.ViewDataBinding {

    public GiftSendContactItem item;

    public final AppCompatTextView firstView;

    public final AppCompatTextView secondView;

    public final AppCompatTextView thirdView;

    public final AppCompatTextView fourthView;

    public FourTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatTextView firstView, AppCompatTextView secondView, AppCompatTextView thirdView,
            AppCompatTextView fourthView) {
        // Reserves two observable-field slots for the binding base.
        super(bindingComponent, view, 2);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public abstract void setItem(GiftSendContactItem item);
}
