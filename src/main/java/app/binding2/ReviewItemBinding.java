/*
 * Binds a ProductItemState to a review row made of a thumbnail, a star rating, name, price, count
 * and date texts, and two Groups. setReview sets bit 1 and invalidateAll sets bit 2. When either
 * is dirty, executeBindings reads every field and writes all views in one block. The item's adult
 * and coupon flags decide the price text size, which groups are visible and whether the count
 * label shows.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.ui.ProductItemState;

import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;

import textutils.DimenUtils;
import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;

public final class ReviewItemBinding extends RatingReviewBinding {
    /**
     * Bit 1 is the review and bit 2 a full refresh. Starting at -1 marks everything dirty.
     */
    public long mDirtyFlags = -1L;
    public final Group reviewGroup;
    public final Group contentsGroup;
    
    public ReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, three of them id-only views placed at 9, 10 and 11 by VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }

    // the views are mapped once and handed to the base class
    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six of the mapped views go to the base class constructor, which exposes them as
        // thumbnail, ratingView, nameView, priceView, countView and dateView.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (RatingView) bindings[4], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]);
        ConstraintLayout contentsLayout = (ConstraintLayout)bindings[10];
        CardView imageCard = (CardView)bindings[9];
        AppCompatImageView thumbnail = (AppCompatImageView)bindings[1];
        RatingView ratingBar = (RatingView)bindings[4];
        AppCompatTextView reviewComment = (AppCompatTextView)bindings[11];
        thumbnail.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        reviewGroup = (Group)bindings[3];
        reviewGroup.setTag(null);
        contentsGroup = (Group)bindings[7];
        contentsGroup.setTag(null);
        ratingView.setTag(null);
        nameView.setTag(null);
        priceView.setTag(null);
        countView.setTag(null);
        dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public final void setReview(ProductItemState review) {
        this.review = review;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String rvShippingTextValue = null;
        ProductItemState review = this.review;
        int reviewStock = 0;
        float price = 0f;
        boolean coupon = false;
        String rvTitle = null;
        float reviewPriceDimenRvSizeEqualToAdultReviewSizeDefaultSpace2FromResources0reviewPriceDimenRvSizeEqualToAdultReviewSizeDefaultSpace4FromResources1 = 0f;
        String clsFormatStringFormatInt1FromResources = null;
        boolean adult = false;
        String sellerName = null;
        String countText = null;
        if ((dirtyFlags & 3L) != 0L) {
            
            // With a null review every value keeps its default: null texts, 0 stock, a 0 rating,
            // and false for the adult and coupon flags.
            if (review != null) {
                rvShippingTextValue = review.getImageUrl(); // the value the thumbnail loads (ProductItemState has no shippingText; its image url)
                adult = review.isAdult();
                price = review.getRatio(); // drawn as stars (addStarView): the review rate (ProductItemState.ratio; its rating is the sale price)
                coupon = review.isCouponAvailable();
                rvTitle = review.getTitle();
                sellerName = review.getBrandName(); // the seller (brand) name
                countText = review.getRateLabel(); // the count label
                reviewStock = review.getStock();
            }
            if ((dirtyFlags & 3L) != 0) {
                // Bits 40 and 20 only mark which branch ran in the local copy, and neither
                // contains 128.
                if(adult) {
                    dirtyFlags |= 40L;
                } else {
                    dirtyFlags |= 20L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if(coupon) {
                    // Bit 128 marks coupon as true, and the seller-name check below depends on it.
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // Adult rows take default_space_2 as the price text size; others take default_space_4.
            reviewPriceDimenRvSizeEqualToAdultReviewSizeDefaultSpace2FromResources0reviewPriceDimenRvSizeEqualToAdultReviewSizeDefaultSpace4FromResources1 = adult ? this.priceView.getResources().getDimension(R.dimen.default_space_2) : this.priceView.getResources().getDimension(R.dimen.default_space_4);
            // String.format uses the default locale and receives the stock as its only argument.
            clsFormatStringFormatInt1FromResources = String.format(this.priceView.getResources().getString(R.string.format_decimal_inside_parenthesis), reviewStock);
        }
        boolean adultIf21 = false;
        if ((dirtyFlags & 3L) != 0) {
            // The count label is visible only when both adult and coupon are true.
            adultIf21 = adult ? coupon : false;
        }
        boolean adultIf124Then128Else64Or64 = false;
        // Bit 128 is present only when coupon was true above, so the seller name length is checked
        // only then; otherwise the result stays false.
        if ((dirtyFlags & 128L) != 0) {
            adultIf124Then128Else64Or64 = (sellerName != null ? sellerName.length() : 0) > 0;
        }
        boolean couponIf3 = false;
        if ((dirtyFlags & 3L) != 0) {
            // contentsGroup is visible only when coupon is true and the seller name is non-empty.
            // For example, coupon true with an empty name gives false.
            couponIf3 = coupon ? adultIf124Then128Else64Or64 : false;
        }
        if ((dirtyFlags & 3L) != 0) {
            // Center-cropped, with the same ic_logo_empty drawable passed for both drawable
            // arguments.
            ViewBindingsKt.loadImage(this.thumbnail, rvShippingTextValue, "center_crop", DrawableUtils.getDrawable(this.thumbnail.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.thumbnail.getContext(), R.drawable.ic_logo_empty), false);
            // reviewGroup follows coupon alone, while contentsGroup also needs a seller name.
            ViewBindingsKt.bindVisibility(this.reviewGroup, coupon);
            ViewBindingsKt.bindVisibility(this.contentsGroup, couponIf3);
            ViewBindingsKt.addStarView(this.ratingView, price);
            TextBindingAdapter.setText(this.nameView, sellerName);
            DimenUtils.setTextSize(this.priceView, reviewPriceDimenRvSizeEqualToAdultReviewSizeDefaultSpace2FromResources0reviewPriceDimenRvSizeEqualToAdultReviewSizeDefaultSpace4FromResources1);
            TextBindingAdapter.setText(this.priceView, clsFormatStringFormatInt1FromResources);
            TextBindingAdapter.setText(this.countView, countText);
            ViewBindingsKt.bindVisibility(this.countView, adultIf21);
            TextBindingAdapter.setText(this.dateView, rvTitle);
        }
    }
    /**
     * Static initialization finishes before any instance is built, so the constructor's lookup
     * with this map sees all three entries.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.cv_image, 9);
        VIEWS_WITH_IDS.put(R.id.cl_contents, 
        10);
        VIEWS_WITH_IDS.put(R.id.tv_review, 
        11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setReview reports; any other id returns false.
        if (115 == variableId) {
            setReview((ProductItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
