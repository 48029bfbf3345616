/*
 * Abstract binding base for a card layout. It keeps final references to the card's container, an
 * included header binding, two image views, five text views and two plain views. It declares
 * setItem for a subclass to bind a CardItem, which is held in the callback field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.ui.CardItem;

public abstract class CardLayoutBinding2 extends ViewDataBinding
{
    public final ConstraintLayout contentLayout;
    public final ActionTextBinding headerView;
    public final AppCompatImageView avatarView;
    public final AppCompatImageView coverView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView ratingView;
    public final AppCompatTextView countView;
    public final View dividerView;
    public final View rootView;
    public CardItem callback;
    
    public CardLayoutBinding2(final DataBindingComponent dataBindingComponent, final View rootView, final View rootView2, final ConstraintLayout contentLayout, final ActionTextBinding headerView, final AppCompatImageView avatarView, final AppCompatImageView coverView, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView priceView, final AppCompatTextView ratingView, final AppCompatTextView countView, final View dividerView) {
        // Two observable local fields are reserved here, so a subclass may track up to two
        // observables through updateRegistration.
        super(dataBindingComponent, rootView, 2);
        // The view handed to super is the binding root; the separate rootView2 argument is what
        // gets stored in the rootView field, so the two need not be the same view.
        this.rootView = rootView2;
        this.contentLayout = contentLayout;
        this.headerView = headerView;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.countView = countView;
        this.dividerView = dividerView;
    }
    
    public abstract void setItem(final CardItem p0);
}
