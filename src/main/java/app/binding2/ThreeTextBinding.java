package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import giftcard.GiftCardListItemData;

/**
 * Base for a gift card list row with three text views.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    public GiftCardListItemData item;

    public ThreeTextBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText)
    {
        // No observable fields, so the texts change only when a new item is set.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Subclasses store the item and request a rebind.
     */
    public abstract void setItem(GiftCardListItemData item);
}
