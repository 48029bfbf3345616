/*
 * Abstract binding for a frame with three text views, meant to be filled from an AnniversaryCard
 * passed to setItem.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listitem3.AnniversaryCard;

public abstract class FrameTextBinding5 extends ViewDataBinding {

    public final FrameLayout frame;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    /**
     * Holds the card once a subclass stores it; null until then.
     */
    public AnniversaryCard mItem;

    public FrameTextBinding5(DataBindingComponent _bindingComponent, View _root, FrameLayout frame, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        // No observable slots are reserved, so nothing in this base reacts to changes in the card.
        super(_bindingComponent, _root, 0x0);
        this.frame = frame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setItem(AnniversaryCard item);

}
