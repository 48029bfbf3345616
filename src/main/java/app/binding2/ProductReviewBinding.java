/*
 * Declares the views of a product card laid out in a ConstraintLayout: a CardView, a nested
 * TagFlowBinding header, a thumbnail, badge, star, heart and share icons, and a FlowLayout of
 * tags. It also has an info row with a RatingView and name, price, review count, date, option,
 * delivery, sold and discount texts. Two bindable values are kept, a Float rating and a
 * ProductItemState item, each with an abstract setter that subclasses implement to fill the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.product.ui.ProductItemState;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class ProductReviewBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final CardView card;
    /**
     * Binding of an included layout, with its own variables and rebind cycle.
     */
    public final TagFlowBinding header;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView badgeIcon;
    public final AppCompatImageView starIcon;
    public final AppCompatImageView heartIcon;
    public final AppCompatImageView shareIcon;
    public final FlowLayout tagLayout;
    public final LinearLayoutCompat infoRow;
    public final RatingView ratingView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView reviewCountText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView optionText;
    public final AppCompatTextView deliveryText;
    public final AppCompatTextView soldText;
    public final AppCompatTextView discountText;
    /**
     * A boxed Float, so unlike a primitive float it can be null.
     */
    public Float rating;
    public ProductItemState item;

    public ProductReviewBinding(DataBindingComponent component, View view, ConstraintLayout root, CardView card, TagFlowBinding header, AppCompatImageView thumbnail, AppCompatImageView badgeIcon, AppCompatImageView starIcon, AppCompatImageView heartIcon, AppCompatImageView shareIcon, FlowLayout tagLayout, LinearLayoutCompat infoRow, RatingView ratingView, AppCompatTextView nameText, AppCompatTextView priceText, AppCompatTextView reviewCountText, AppCompatTextView dateText, AppCompatTextView optionText, AppCompatTextView deliveryText, AppCompatTextView soldText, AppCompatTextView discountText) {
        // Three observable slots, numbered 0 to 2, are reserved for subclasses to register through
        // updateRegistration.
        super(component, view, 3);
        this.root = root;
        this.card = card;
        this.header = header;
        this.thumbnail = thumbnail;
        this.badgeIcon = badgeIcon;
        this.starIcon = starIcon;
        this.heartIcon = heartIcon;
        this.shareIcon = shareIcon;
        this.tagLayout = tagLayout;
        this.infoRow = infoRow;
        this.ratingView = ratingView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.reviewCountText = reviewCountText;
        this.dateText = dateText;
        this.optionText = optionText;
        this.deliveryText = deliveryText;
        this.soldText = soldText;
        this.discountText = discountText;
    }

    /**
     * Both setters are abstract; a subclass decides which dirty bits each one sets and which views
     * it updates.
     */
    public abstract void setRating(Float rating);

    public abstract void setItem(ProductItemState item);
}
