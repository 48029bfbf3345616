package app.binding2;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.gift.send.GiftSendContactItem;

/**
 * Base binding of a gift-send contact row: four text views and the contact item variable.
 */
public abstract class BaseBrireToSendItemBinding extends ViewDataBinding {
    public final AppCompatTextView firstView;
    public final AppCompatTextView secondView;
    public final AppCompatTextView thirdView;
    public final AppCompatTextView fourthView;
    protected GiftSendContactItem item;

    public BaseBrireToSendItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstView, AppCompatTextView secondView, AppCompatTextView thirdView, AppCompatTextView fourthView) {
        // 2 observable slots: the item's status and selected-count observables.
        super(bindingComponent, root, 2);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public GiftSendContactItem getItem() {
        return item;
    }

    public abstract void setItem(GiftSendContactItem item);
}
