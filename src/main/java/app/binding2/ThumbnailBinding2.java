/*
 * Binds a PhotoReviewSummaryItemViewModel into a rounded review thumbnail with an optional "more"
 * overlay and count text, and makes the whole tile clickable. Setting the model or a full
 * invalidate leads to one pass in executeBindings. That pass loads the review image, formats the
 * more-count label, and shows or hides the overlay and the label together from getHasMoreReview.
 * One ClickAction is cached and pointed at each new model. On a tap it sends MoreClicked through
 * the model's select notifier when there are more reviews, and ReviewSelected with the review and
 * its list info otherwise.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import drawables.DrawableUtils;
import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.photo.review.PhotoReviewSummaryItem;
import app.photo.review.PhotoReviewSummaryItemViewModel;
import app.review.info.PhotoReviewInfo;
import textutils.TextBindingAdapter;
import app.review.ReviewState;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ThumbnailBinding2
  extends ImageViewBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Created on the first bind with a non-null model and reused after that; its item is replaced on
   * each bind.
   */
  public ClickAction clickAction;
  // Bit 0: view model changed, bit 1: full rebind.
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final View moreOverlay;
  public final AppCompatTextView moreCountText;
  
  static
  {
    // The card view gets slot 4 only for lookup and takes no bound values.
    sViewsWithIds.put(R.id.cv_image, 4);
  }
  
  public ThumbnailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // Five slots are mapped: the root layout at 0, the image at 1, the overlay at 2, the count
    // text at 3 and the card at 4.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  
  private ThumbnailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The image view in slot 1 goes to the superclass, which exposes it as imageView.
    super(bindingComponent, root, (AppCompatImageView) bindings[1]);
    CardView imageCard = (CardView) bindings[4];
    imageView.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    moreOverlay = (View) bindings[2];
    moreOverlay.setTag(null);
    moreCountText = (AppCompatTextView) bindings[3];
    moreCountText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void setViewData(PhotoReviewSummaryItemViewModel viewData)
  {
    this.viewData = viewData;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    PhotoReviewSummaryItemViewModel viewModel = viewData;
    long viewModelFlags = flags & 3L;
    boolean hasMoreReview = false;
    String imageUrl = null;
    String moreCountLabel;
    ClickAction click;
    if (viewModelFlags != 0L) {
      PhotoReviewInfo review;
      int moreCount;
      if (viewModel != null) {
        hasMoreReview = viewModel.getHasMoreReview();
        click = clickAction;
        if (click == null) {
          click = new ClickAction();
          clickAction = click;
        }
        click.item = viewModel;
        review = viewModel.getReview();
        moreCount = viewModel.getMoreCount();
      } else {
        moreCount = 0;
        hasMoreReview = false;
        // With a null model the tile gets a null click action and the overlay stays hidden.
        click = null;
        review = null;
      }
      // The label is formatted even when it will be hidden. For example, a null model formats it
      // from a count of 0 while the overlay and text stay hidden.
      moreCountLabel = String.format(moreCountText.getResources().getString(R.string.more_count),
          Integer.valueOf(moreCount));
      // A model without a review leaves the URL null, so the loader shows only the placeholder.
      if (review != null) {
        imageUrl = review.getImageUrl();
      }
    } else {
      click = null;
      moreCountLabel = null;
    }
    if (viewModelFlags != 0L) {
      AppCompatImageView image = imageView;
      // The same placeholder drawable is used for both the loading and the error image.
      ViewBindingsKt.loadRoundedImage(image, imageUrl, null,
          DrawableUtils.getDrawable(image.getContext(), R.drawable.placeholder),
          DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder), null, null, null, null);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rootLayout, click);
      ViewBindingsKt.bindVisibility(moreOverlay, hasMoreReview);
      TextBindingAdapter.setText(moreCountText, moreCountLabel);
      // The overlay and the count text share one flag, so they always appear and disappear
      // together.
      ViewBindingsKt.bindVisibility(moreCountText, hasMoreReview);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  public static final class ClickAction
    implements Function0
  {
    public PhotoReviewSummaryItemViewModel item;
    
    @Override
    public final Object invoke()
    {
      // The more-or-select choice is made from the model at tap time, not at bind time.
      PhotoReviewSummaryItemViewModel viewModel = item;
      EntityEventListener eventListener = viewModel.getSelectEventNotifier();
      if (viewModel.getHasMoreReview()) {
        eventListener.onEntityUpdated(PhotoReviewSummaryItem.MoreClicked.INSTANCE);
      } else {
        PhotoReviewInfo review = viewModel.getReview();
        ReviewState logData = viewModel.getPhotoReviewListInfo(); // the list the review was picked from
        // The picked review travels in the event itself (the listed ReviewSelected), so no id is written into the list info.
        Unit unit = Unit.INSTANCE;
        eventListener.onEntityUpdated(new PhotoReviewSummaryItem.ReviewSelected(review, logData));
      }
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewData((PhotoReviewSummaryItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
