/*
 * Declares the abstract data-binding base for a card layout. Subclasses receive sixteen child
 * views through the constructor and expose them as final fields. They bind a PaymentMethodItem
 * through setItem. The superclass is told to track five observable local fields, so a subclass's
 * field-change handling works with local field ids 0 through 4.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import app.payment.ui.PaymentMethodItem;

public abstract class AbstractCardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The first parameter is the binding component and the second is the root view. The remaining
     * views are stored unchanged, in the same order as the fields declared below.
     */
    public AbstractCardBinding(androidx.databinding.DataBindingComponent root, View root2, AppCompatTextView nameText, LinearLayoutCompat nameRow, AppCompatTextView priceText, LinearLayoutCompat priceRow, AppCompatImageView thumbnail, ComposeView composeView, CardView cardView, AppCompatImageView badgeImage, AppCompatTextView badgeText, LinearLayoutCompat infoRow, LinearLayoutCompat footerRow, LinearLayoutCompat actionRow, AppCompatTextView countText, AppCompatTextView statusText, AppCompatImageView arrowImage, AppCompatTextView subtitleText) {
        // The 5 is the number of local observable fields for which the base class allocates
        // listeners.
        super(root, root2, 5);
        this.nameText = nameText;
        this.nameRow = nameRow;
        this.priceText = priceText;
        this.priceRow = priceRow;
        this.thumbnail = thumbnail;
        this.composeView = composeView;
        this.cardView = cardView;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.infoRow = infoRow;
        this.footerRow = footerRow;
        this.actionRow = actionRow;
        this.countText = countText;
        this.statusText = statusText;
        this.arrowImage = arrowImage;
        this.subtitleText = subtitleText;
    }
    public abstract void setItem(PaymentMethodItem item);
    public final AppCompatTextView nameText;
    public final LinearLayoutCompat nameRow;
    public final AppCompatTextView priceText;
    public final LinearLayoutCompat priceRow;
    public final AppCompatImageView thumbnail;
    public final ComposeView composeView;
    public final CardView cardView;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView badgeText;
    public final LinearLayoutCompat infoRow;
    public final LinearLayoutCompat footerRow;
    public final LinearLayoutCompat actionRow;
    public final AppCompatTextView countText;
    public final AppCompatTextView statusText;
    public final AppCompatImageView arrowImage;
    public final AppCompatTextView subtitleText;
    /**
     * Not final, because it is the slot that setItem implementations fill; it stays null until one
     * is called.
     */
    public PaymentMethodItem item;
}
