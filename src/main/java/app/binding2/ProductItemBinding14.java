/*
 * Binds a preview-review item to a review card made of a product image, a badge row, rating stars,
 * a product name and the review text. setItem marks bit 0x1 and invalidateAll bit 0x2.
 * executeBindings copies and clears those bits under the lock, derives values from the item and
 * its ReviewInfo, and applies them only when one of the two bits was set. Whether the item has an
 * image URL decides both the image card's visibility and the spacing of the title and rating
 * views. A reused ProductItemAction sends the item's ReviewInfo to its event notifier on a tap.
 */
package app.binding2;

import android.content.res.Resources;
import android.text.SpannedString;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import badge.ProductBadge;
import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import app.detail.event.DetailItem;
import product.previewreview.PreviewReviewItemViewModel;
import rating.RatingSummary;
import drawables.DrawableUtils;
import app.productdetail.ReviewInfo;
import viewadapter.SpacingAdapters;
import textutils.TextBindingAdapter;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public final class ProductItemBinding14 extends RatingCardBinding2 {
  public ProductItemAction clickAction;
  /**
   * Starts at 0 and the constructor doesn't invalidate, so the views stay unbound until setItem or
   * invalidateAll.
   */
  public long mDirtyFlags;

  public ProductItemBinding14(DataBindingComponent bindingComponent, View root
      , ConstraintLayout layoutRoot
      , CardView materialCardView
      , FlowLayout mseFlowLayout
      , AppCompatImageView productImage
      , RatingView rating
      , AppCompatTextView reviewContent
      , AppCompatTextView reviewRating
      ) {
    super(bindingComponent, root, layoutRoot, materialCardView, mseFlowLayout, productImage, rating, reviewContent,
        reviewRating);
  }

  @Override
  public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public final void setItem(PreviewReviewItemViewModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    PreviewReviewItemViewModel item = this.item;
    long changed = dirtyFlags & 0x3L;
    RatingSummary ratingSummary = null;
    ProductItemAction itemClickAction;
    List<ProductBadge> previewReviews;
    CharSequence contentText;
    SpannedString productName;
    boolean contentVisible;
    float reviewContentSpacing;
    float ratingSpacing;
    float ratingValue;
    boolean reviewsVisible;
    String imageUrl;
    boolean imageVisible;

    // A null item still runs this branch: imageUrl is null, so the card hides and the 4-space
    // dimension applies, while the review values fall back to null, false and a 0 rating.
    if (changed != 0) {
      ReviewInfo reviewInfo;
      if (item != null) {
        imageUrl = item.imageUrl;
        // The action is created once and repointed at the current item, so the root layout keeps
        // one listener object across rebinds.
        itemClickAction = clickAction;
        if (itemClickAction == null) {
          itemClickAction = new ProductItemAction();
          clickAction = itemClickAction;
        }
        itemClickAction.item = item;
        reviewInfo = item.reviewInfo;
        previewReviews = item.badges;
      } else {
        previewReviews = null;
        imageUrl = null;
        itemClickAction = null;
        reviewInfo = null;
      }
      // These two are exact opposites: a null URL hides the image card, and any non-null one, even
      // an empty string, shows it.
      boolean imageNotExists = imageUrl == null;
      imageVisible = imageUrl != null;
      if (changed != 0) {
        dirtyFlags |= imageNotExists ? 0x28L : 0x14L;
      }
      // Without ReviewInfo the name and content stay null, the content view hides and
      // ratingSummary stays null, which gives a 0 rating below.
      if (reviewInfo != null) {
        ratingSummary = reviewInfo.ratingSummary;
        contentText = reviewInfo.getReviewContent();
        productName = reviewInfo.productName;
        contentVisible = reviewInfo.contentVisible;
      } else {
        productName = null;
        contentText = null;
        contentVisible = false;
      }
      int previewReviewsCount = previewReviews != null ? previewReviews.size() : 0;
      // tighter spacing when there is no product image
      Resources resources = this.titleView.getResources();
      // Example: with an image URL both the title and the rating views get default_space_12;
      // without one both get default_space_4.
      reviewContentSpacing = imageNotExists ? resources.getDimension(R.dimen.default_space_4)
          : resources.getDimension(R.dimen.default_space_12);
      ratingSpacing = imageNotExists ? this.ratingView.getResources().getDimension(R.dimen.default_space_4)
          : this.ratingView.getResources().getDimension(R.dimen.default_space_12);
      // The badge row shows only when the badge list has at least one entry; a null list counts as
      // 0.
      reviewsVisible = previewReviewsCount > 0;
      ratingValue = ratingSummary != null ? ratingSummary.average : 0.0F;
    } else {
      previewReviews = null;
      productName = null;
      contentText = null;
      itemClickAction = null;
      imageUrl = null;
      contentVisible = false;
      ratingSpacing = 0.0F;
      imageVisible = false;
      ratingValue = 0.0F;
      reviewContentSpacing = 0.0F;
      reviewsVisible = false;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The whole root layout carries the click action; with a null item the listener is null.
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, itemClickAction);
        ViewBindingsKt.setVisible(this.cardView, imageVisible);
        ViewBindingsKt.setBadges(this.tagFlowLayout, previewReviews);
        ViewBindingsKt.setVisible(this.tagFlowLayout, reviewsVisible);
        AppCompatImageView productImage = this.imageView;
        ViewBindingsKt.loadImage(productImage, imageUrl, "center_crop",
            DrawableUtils.getDrawable(productImage.getContext(), R.drawable.ic_logo_empty),
            DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), false);
        SpacingAdapters.setSpacing(this.ratingView, ratingSpacing);
        ViewBindingsKt.setRating(this.ratingView, ratingValue);
        SpacingAdapters.setSpacing(this.titleView, reviewContentSpacing);
        TextBindingAdapter.setText(this.titleView, productName);
        TextBindingAdapter.setText(this.subtitleView, contentText);
        ViewBindingsKt.setVisible(this.subtitleView, contentVisible);
    }
  }

  public static final class ProductItemAction implements Function0 {
    public PreviewReviewItemViewModel item;

    @Override
    public final Object invoke() {
      PreviewReviewItemViewModel current = this.item;
      // Wraps the item's reviewInfo, which may be null, in DetailItem.ItemWithInfo and sends it
      // through the item's eventNotifier.
      current.eventNotifier.onEntityUpdated(new DetailItem.ItemWithInfo(current.reviewInfo));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 reaches setItem; other ids return false.
        if (115 == variableId) {
            setItem((PreviewReviewItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
