/*
 * Binds a ReviewViewModel to a review row made of a root layout, two texts and three included
 * layouts. The view model's author goes to the horizontal image-list include, its photos to the
 * review-info include and its click handler to the product-card include. Its contents and date
 * fill the two texts, and each text's visibility is bound to being non-empty. A root click sends
 * OpenReview for the view model to the view model's event handler. setViewModel sets bit 1 and
 * invalidateAll sets bit 2. executeBindings applies them and then flushes all three includes,
 * whose pending work also counts in hasPendingBindings.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.imagelist.ImageUrlsHolder;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.info.ProductSummary;
import deeplink2.DeepLinkInfo;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.artist.reivew.item.ReviewAction;
import kr.zalnobex.me.idus.presentation.artist.reivew.item.ReviewViewModel;
import textutils.TextBindingAdapter;

public final class ReviewBinding extends ReviewItemBaseBinding  {
  /**
   * Six views. setIncludes places layout_review_info at index 3, the horizontal image list at 4
   * and the product card at 5, all inside the root at index 0.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);

  /**
   * A reused root-click callback, pointed at the current view model on each rebind.
   */
  public ReviewActionCallback clickAction;

  // bit 0: ratingView, bit 1: viewModel, bit 2: invalidate all
  public long dirtyFlags = -1L;

  public final RatingItemBinding infoBinding;

  public final LinearLayoutCompat rootLayout;

  public final PriceCardBinding productCardBinding;

  public final AppCompatTextView titleText;

  static {
    final String[] includes = {"layout_review_info", "layout_review_horizontal_image_list", "layout_review_product_card"};
    INCLUDES.setIncludes(0, includes, new int[] { 3, 4, 5 }, new int[] { R.layout.layout_review_info, R.layout.layout_review_horizontal_image_list, R.layout.layout_review_product_card });
  }

  public ReviewBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, null));
  }

  private ReviewBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The base receives the image-list include at index 4 as ratingView and the text at index 1 as
    // contentText.
    super(bindingComponent, root, (RecyclerOnlyBinding) bindings[4], (AppCompatTextView) bindings[1]);
    final RecyclerOnlyBinding ratingView = this.ratingView;
    if (ratingView != null) {
      // setContainedBinding links each include to this binding as its parent.
      setContainedBinding(ratingView);
    }
    infoBinding = (RatingItemBinding) bindings[3];
    if (infoBinding != null) {
      setContainedBinding(infoBinding);
    }
    rootLayout = (LinearLayoutCompat) bindings[0];
    rootLayout.setTag(null);
    productCardBinding = (PriceCardBinding) bindings[5];
    if (productCardBinding != null) {
      setContainedBinding(productCardBinding);
    }
    titleText = (AppCompatTextView) bindings[2];
    titleText.setTag(null);
    contentText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewModel(ReviewViewModel item) {
    this.viewModel = item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final ReviewViewModel viewModel = this.viewModel;
    // Mask 0x6 means a new view model or a full invalidate. Every displayed value is read from the
    // view model in this one pass.
    final long viewModelDirty = dirtyFlags & 0x6L;
    String viewModelDate = null;
    ImageUrlsHolder viewModelAuthor = null;
    ProductSummary viewModelPhotos;
    ReviewActionCallback reviewActionCallback;
    CharSequence viewModelContents;
    DeepLinkInfo viewModelClickHandler;
    boolean viewModelAuthorIsNotEmpty;
    boolean viewModelDateIsNotEmpty;
    boolean viewModelContentsIsNotEmpty;
    if (viewModelDirty != 0L) {
      if (viewModel != null) {
        // read viewModel.date
        viewModelDate = viewModel.getDate();
        // read viewModel.author
        viewModelAuthor = viewModel.getAuthor();
        // read viewModel.photos
        viewModelPhotos = viewModel.getPhotos();
        reviewActionCallback = this.clickAction;
        if (reviewActionCallback == null) {
          reviewActionCallback = new ReviewActionCallback();
          this.clickAction = reviewActionCallback;
        }
        reviewActionCallback.viewModel = viewModel;
        // read viewModel.contents
        viewModelContents = viewModel.getContents();
        // read viewModel.clickHandler
        viewModelClickHandler = viewModel.getClickHandler();
      } else {
        // Without a view model, every include gets null, the root listener is cleared and the
        // three visibility bindings below receive false.
        viewModelClickHandler = null;
        viewModelAuthor = null;
        viewModelPhotos = null;
        reviewActionCallback = null;
        viewModelContents = null;
      }
      // A null string counts as length 0. Example: contents "Nice" has length 4, so titleText's
      // visibility is bound to true, while a null or empty date binds contentText's visibility to
      // false.
      final int viewModelDateLength = viewModelDate != null ? viewModelDate.length() : 0;
      // The image list's visibility follows whether the author holder reports images. A null
      // holder gives false.
      viewModelAuthorIsNotEmpty = viewModelAuthor != null ? viewModelAuthor.getHasImages() : false;
      final int viewModelContentsLength = viewModelContents != null ? viewModelContents.length() : 0;
      viewModelDateIsNotEmpty = viewModelDateLength > 0;
      viewModelContentsIsNotEmpty = viewModelContentsLength > 0;
    } else {
      viewModelClickHandler = null;
      viewModelPhotos = null;
      reviewActionCallback = null;
      viewModelContents = null;
      viewModelContentsIsNotEmpty = false;
      viewModelDateIsNotEmpty = false;
      viewModelAuthorIsNotEmpty = false;
      viewModelDate = null;
    }
    if (viewModelDirty != 0L) {
      this.ratingView.setItem(viewModelAuthor);
      ViewBindingsKt.bindVisibility(this.ratingView.getRoot(), viewModelAuthorIsNotEmpty);
      this.infoBinding.bindViewModel(viewModelPhotos);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, reviewActionCallback);
      this.productCardBinding.setItem(viewModelClickHandler);
      TextBindingAdapter.setText(this.titleText, viewModelContents);
      ViewBindingsKt.bindVisibility(this.titleText, viewModelContentsIsNotEmpty);
      TextBindingAdapter.setText(this.contentText, viewModelDate);
      ViewBindingsKt.bindVisibility(this.contentText, viewModelDateIsNotEmpty);
    }
    // Runs each include's pending bindings on every pass, so the items just handed to them are
    // applied now rather than on their own later rebind.
    executeBindingsOn(this.infoBinding);
    executeBindingsOn(this.ratingView);
    executeBindingsOn(this.productCardBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Checks this binding's own flags first, then each include in turn.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (infoBinding.hasPendingBindings()) {
        return true;
    }
    if (ratingView.hasPendingBindings()) {
        return true;
    }
    if (productCardBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    // A full invalidate cascades to all three includes.
    infoBinding.invalidateAll();
    ratingView.invalidateAll();
    productCardBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeRatingView((RecyclerOnlyBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeRatingView(RecyclerOnlyBinding ratingView, int fieldId) {
    // Only the whole-value change, field id 0, sets bit 0.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    throw null;
  }

  /**
   * Root click action. It reads viewModel at invoke time, and executeBindings sets that field
   * before attaching the callback to the root layout.
   */
  public static final class ReviewActionCallback implements Function0 {
    public ReviewViewModel viewModel;

    @Override
    public final Object invoke() {
      final ReviewViewModel viewModel = this.viewModel;
      viewModel.getEventHandler().onEntityUpdated(new ReviewAction.OpenReview(viewModel));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ReviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
