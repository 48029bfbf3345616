package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import giftcheckout.GiftCheckoutInput;

/**
 * Base of the gift checkout input field include (layout_gift_checkout_input_field): the parents
 * (GiftCheckoutBinding's two fields, GiftCheckoutBinding2's one) hand it a GiftCheckoutInput (label,
 * placeholder, error text, text field, listener) and mark the second field of a pair.
 */
public abstract class GiftCheckoutInputFieldBinding extends ViewDataBinding {
    public GiftCheckoutInput mInput;
    public boolean mIsSecondField;

    public GiftCheckoutInputFieldBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setInput(GiftCheckoutInput input);

    public abstract void setIsSecondField(boolean isSecondField);
}
