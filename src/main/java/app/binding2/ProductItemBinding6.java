/*
 * Binds a BundleDiscountItemViewModel into a product card: the image, star rating, sale-rate text,
 * review count, review rate, price and product name, plus a favorite icon driven by an observable
 * flag. executeBindings recomputes the text and click values only when bit 1 or bit 2 is set. It
 * reads the favorite flag again and registers it as observed field 0 whenever any bit is set, so a
 * change to the flag alone redraws just the icon. A tap on the root sends
 * QuantityAction.ItemAdded, and a tap on the favorite button sends QuantityAction.ItemRemoved,
 * both through the item's event notifier.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.productdetail.bundle.BundleDiscountItemViewModel;
import drawables.DrawableUtils;
import app.detail.event.QuantityAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding6
  extends RatingBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Both actions are created lazily in executeBindings, kept after that, and pointed at the
   * current view model on each bind.
   */
  public FavoriteAction favoriteAction;
  public ShareAction shareAction;
  // Bit 0: favorite state changed, bit 1: view model changed, bit 2: full rebind.
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final AppCompatImageButton favoriteButton;
  public final LinearLayoutCompat deliveryContainer;
  
  static
  {
    // These three slots are listed only so that mapBindings can find the views; they get no bound
    // values.
    sViewsWithIds.put(R.id.cv_product_image, 10);
    sViewsWithIds.put(R.id.cl_contents, 11);
    sViewsWithIds.put(R.id.tv_sales_price_won, 12);
  }
  
  public ProductItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // Thirteen slots are mapped. The superclass gets the image, the rating and five text views;
    // the root, the favorite button and the delivery container are kept here.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  
  private ProductItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, (AppCompatImageView) bindings[1], (RatingView) bindings[7],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3]);
    ConstraintLayout contentsLayout = (ConstraintLayout) bindings[11];
    CardView productImageCard = (CardView) bindings[10];
    AppCompatTextView salesPriceWonText = (AppCompatTextView) bindings[12];
    icon.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    favoriteButton = (AppCompatImageButton) bindings[2];
    favoriteButton.setTag(null);
    deliveryContainer = (LinearLayoutCompat) bindings[6];
    deliveryContainer.setTag(null);
    rating.setTag(null);
    nameText.setTag(null);
    priceText.setTag(null);
    countText.setTag(null);
    dateText.setTag(null);
    contentText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void setViewData(BundleDiscountItemViewModel viewData)
  {
    this.viewData = viewData;
    synchronized (this) {
      // Here the view model uses bit 1 (value 2), because bit 0 belongs to the observed favorite
      // flag.
      dirtyFlags |= 2L;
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
    BundleDiscountItemViewModel viewModel = viewData;
    float price = 0.0F;
    float reviewRate;
    boolean hasReview;
    String productName;
    boolean hasSaleRate;
    String productImageUrl;
    ShareAction buttonClick;
    boolean hasReviewRate;
    FavoriteAction rootClick;
    String reviewCountLabel;
    String priceLabel;
    String reviewRateLabel;
    String saleRateLabel;
    float spacing;
    Drawable favoriteDrawable;
    // Mask 7 matches any bit, so this block also runs when only the favorite flag changed.
    if ((flags & 7L) != 0L) {
      // Mask 6 is bits 1 and 2: a new view model or a full rebind.
      long viewModelFlags = flags & 6L;
      if (viewModelFlags != 0L) {
        int saleRate;
        int reviewCount;
        if (viewModel != null) {
          rootClick = favoriteAction;
          if (rootClick == null) {
            rootClick = new FavoriteAction();
            favoriteAction = rootClick;
          }
          rootClick.item = viewModel;
          hasReviewRate = viewModel.getHasReviewRate();
          saleRate = viewModel.getSaleRate();
          productName = viewModel.getProductName();
          reviewRate = viewModel.getReviewRate();
          price = viewModel.getPrice();
          hasReview = viewModel.getHasReview();
          buttonClick = shareAction;
          if (buttonClick == null) {
            buttonClick = new ShareAction();
            shareAction = buttonClick;
          }
          buttonClick.item = viewModel;
          productImageUrl = viewModel.getProductImageUrl();
          reviewRateLabel = viewModel.getReviewRateLabel();
          reviewCount = viewModel.getReviewCount();
        } else {
          reviewRate = 0.0F;
          hasReview = false;
          reviewCount = 0;
          hasReviewRate = false;
          saleRate = 0;
          productImageUrl = null;
          reviewRateLabel = null;
          productName = null;
          rootClick = null;
          buttonClick = null;
        }
        if (viewModelFlags != 0L) {
          flags |= hasReviewRate ? 320L : 160L;
        }
        // This spacing becomes the top margin of the price text: default_space_2 when a review
        // rate exists, default_space_4 otherwise.
        if (hasReviewRate) {
          spacing = priceText.getResources().getDimension(R.dimen.default_space_2);
        } else {
          spacing = priceText.getResources().getDimension(R.dimen.default_space_4);
        }
        // Example: a saleRate of 15 fills the format with 15 and '%', and hasSaleRate becomes
        // true, so the sale text is shown. A saleRate of 0 still formats a label, but the text is
        // hidden.
        saleRateLabel = String.format(nameText.getResources().getString(R.string.product_delivery_percent),
            Integer.valueOf(saleRate), Character.valueOf('%'));
        hasSaleRate = saleRate > 0;
        // The price float is formatted with the comma number pattern from resources, and the
        // result is shown in the date text view.
        priceLabel = String.format(dateText.getResources()
            .getString(R.string.format_float_number_with_comma), Float.valueOf(price));
        reviewCountLabel = String.format(priceText.getResources()
            .getString(R.string.format_decimal_inside_parenthesis), Integer.valueOf(reviewCount));
      } else {
        reviewRate = 0.0F;
        spacing = 0.0F;
        hasSaleRate = false;
        hasReview = false;
        hasReviewRate = false;
        priceLabel = null;
        productImageUrl = null;
        reviewRateLabel = null;
        productName = null;
        rootClick = null;
        reviewCountLabel = null;
        buttonClick = null;
        saleRateLabel = null;
      }
      ObservableBoolean favoriteState;
      if (viewModel != null) {
        favoriteState = viewModel.isFavorite();
      } else {
        favoriteState = null;
      }
      // Field 0 is registered to the current flag object. When the model or its flag object
      // changes, the observation moves to the new object, and a null flag drops it. Later changes
      // to the flag arrive in onFieldChange.
      updateRegistration(0, favoriteState);
      boolean isFavorite;
      if (favoriteState != null) {
        isFavorite = favoriteState.get();
      } else {
        // With no flag to read, the item counts as not favorite and shows the border icon.
        isFavorite = false;
      }
      if ((flags & 7L) != 0L) {
        flags |= isFavorite ? 16L : 8L;
      }
      Context context;
      int drawableId;
      if (isFavorite) {
        context = favoriteButton.getContext();
        drawableId = R.drawable.icon_favorite_fill_shadow_p_5;
      } else {
        context = favoriteButton.getContext();
        drawableId = R.drawable.icon_favorite_border_shadow_p_5;
      }
      favoriteDrawable = DrawableUtils.getDrawable(context, drawableId);
    } else {
      spacing = 0.0F;
      reviewRate = 0.0F;
      saleRateLabel = null;
      hasSaleRate = false;
      buttonClick = null;
      favoriteDrawable = null;
      productName = null;
      reviewRateLabel = null;
      priceLabel = null;
      hasReview = false;
      rootClick = null;
      reviewCountLabel = null;
      hasReviewRate = false;
      productImageUrl = null;
    }
    long viewModelFlags = flags & 6L;
    // The review-rate text is shown only when model bits are set, hasReviewRate is true and
    // hasReview is true. For example, hasReviewRate true with hasReview false hides it.
    boolean showReviewRateLabel = viewModelFlags != 0L && hasReviewRate ? hasReview : false;
    if (viewModelFlags != 0L) {
      AppCompatImageView image = icon;
      ViewBindingsKt.loadImage(image, productImageUrl, "center_crop",
          DrawableUtils.getDrawable(image.getContext(), R.drawable.placeholder),
          DrawableUtils.getDrawable(icon.getContext(), R.drawable.ic_logo_empty), false);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rootLayout, rootClick);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, favoriteButton, buttonClick);
      // The delivery container is shown or hidden by hasReview, not by a delivery value.
      ViewBindingsKt.bindVisibility(deliveryContainer, hasReview);
      ViewBindingsKt.addStarView(rating, reviewRate);
      TextBindingAdapter.setText(nameText, saleRateLabel);
      ViewBindingsKt.bindVisibility(nameText, hasSaleRate);
      DimenUtils.setTopMargin(priceText, spacing);
      TextBindingAdapter.setText(priceText, reviewCountLabel);
      TextBindingAdapter.setText(countText, reviewRateLabel);
      ViewBindingsKt.bindVisibility(countText, showReviewRateLabel);
      TextBindingAdapter.setText(dateText, priceLabel);
      ViewBindingsKt.setNonBreakingText(contentText, productName);
    }
    // The icon is set on any bit, so a change that sets only bit 0 reaches the button without
    // touching the other views.
    if ((flags & 7L) != 0L) {
      favoriteButton.setImageDrawable(favoriteDrawable);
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
      // Bit 2 stands for a full rebind. Masks 6 and 7 both include it, so every value is pushed
      // again.
      dirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only observed field 0 with fieldId 0 sets bit 0 and returns true; every other field or id
    // returns false.
    if (localFieldId == 0) {
      ObservableBoolean favoriteState = (ObservableBoolean) object;
      if (fieldId == 0) {
        synchronized (this) {
          dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }
  
  public static final class FavoriteAction
    implements Function0
  {
    public BundleDiscountItemViewModel item;
    
    @Override
    public final Object invoke()
    {
      // The item is read at tap time. It is always non-null because the action is attached only
      // when a model was bound.
      BundleDiscountItemViewModel viewModel = item;
      viewModel.getEventNotifier().onEntityUpdated(new QuantityAction.ItemAdded(viewModel));
      return null;
    }
  }
  
  public static final class ShareAction
    implements Function0
  {
    public BundleDiscountItemViewModel item;
    
    @Override
    public final Object invoke()
    {
      // Like FavoriteAction, it reads the item bound most recently at tap time.
      BundleDiscountItemViewModel viewModel = item;
      viewModel.getEventNotifier().onEntityUpdated(new QuantityAction.ItemRemoved(viewModel));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewData((BundleDiscountItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
