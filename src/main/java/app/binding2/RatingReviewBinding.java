/*
 * Declares an abstract data binding for a review row with a thumbnail, a RatingView, and name,
 * price, count and date texts, bound to a ProductItemState through setReview. The constructor only
 * stores the six views as final fields, and a concrete subclass reads the state into them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.ui.ProductItemState;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class RatingReviewBinding extends ViewDataBinding {

    public ProductItemState review;

    public final AppCompatImageView thumbnail;
    public final RatingView ratingView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView countView;
    public final AppCompatTextView dateView;

    public RatingReviewBinding(final DataBindingComponent component, final View rootView, final AppCompatImageView thumbnail,
                               final RatingView ratingView, final AppCompatTextView nameView, final AppCompatTextView priceView,
                               final AppCompatTextView countView, final AppCompatTextView dateView) {
        // No observable field slots are reserved in the base binding.
        super(component, rootView, 0);
        this.thumbnail = thumbnail;
        this.ratingView = ratingView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.countView = countView;
        this.dateView = dateView;
    }

    /**
     * The parameter is named state, but the abstract contract still targets the review field.
     */
    public abstract void setReview(ProductItemState state);

}
