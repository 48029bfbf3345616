/*
 * Abstract binding for a rated item row with an included highlight binding, a RatingView and five
 * text views. Subclasses bind the KeywordItem2 rating variable through setRating.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.keyword.KeywordItem2;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class RatingBinding2 extends ViewDataBinding {

    public KeywordItem2 rating;

    /**
     * Included layout binding, held as its own ViewDataBinding.
     */
    public final HighlightBinding highlight;
    public final RatingView ratingView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView badgeView;
    public final AppCompatTextView countView;

    public RatingBinding2(DataBindingComponent bindingComponent, View root,
                          HighlightBinding highlight, RatingView ratingView,
                          AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText,
                          AppCompatTextView badgeView, AppCompatTextView countView) {
        // Reserves two observable slots for the subclasses' registrations.
        super(bindingComponent, root, 2);
        this.highlight = highlight;
        this.ratingView = ratingView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeView = badgeView;
        this.countView = countView;
    }

    public abstract void setRating(KeywordItem2 rating);

}
