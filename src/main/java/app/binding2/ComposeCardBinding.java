/*
 * Abstract holder for a product card layout: it keeps a ConstraintLayout root, two ComposeViews, a
 * CardView and eight text views in final fields, plus a ComposeCardModel that a subclass fills in
 * through setModel. Passing 0 to the superclass means this class registers no observable fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import composecard.ComposeCardModel;

public abstract class ComposeCardBinding extends ViewDataBinding {

    public ComposeCardModel model;

    public final AppCompatTextView badgeText;
    public final CardView card;
    public final AppCompatTextView countText;
    public final AppCompatTextView discountText;
    public final ComposeView firstCompose;
    public final ConstraintLayout root;
    public final ComposeView secondCompose;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView reviewText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Views are taken by position, and most parameters share the AppCompatTextView type, so
     * swapping two arguments still compiles but puts the wrong view into a field.
     */
    public ComposeCardBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ComposeView composeView, ComposeView compose_view_2, CardView cardView, AppCompatTextView title_text, AppCompatTextView subtitle_text, AppCompatTextView price_text, AppCompatTextView discount_text, AppCompatTextView rating_text, AppCompatTextView reviewText, AppCompatTextView count_text, AppCompatTextView badge_text ) {
        super ( bindingComponent, view, 0 );
        this.root = constraintLayout;
        this.firstCompose = composeView;
        this.secondCompose = compose_view_2;
        this.card = cardView;
        this.titleText = title_text;
        this.subtitleText = subtitle_text;
        this.priceText = price_text;
        this.discountText = discount_text;
        this.ratingText = rating_text;
        this.reviewText = reviewText;
        this.countText = count_text;
        this.badgeText = badge_text;
    }

    public abstract void setModel ( ComposeCardModel Model );
}
