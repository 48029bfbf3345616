/*
 * Binds an OccasionProductItem to a product card: image, stars, rating count, discount percent,
 * sale price, title, and a favorite button whose icon follows the product's selected
 * ObservableBoolean. Dirty bit 0 is set by that observable through onFieldChange, bit 1 by setItem
 * and bit 2 by invalidateAll. executeBindings copies and clears the flags, recomputes the favorite
 * icon on any bit, and rewrites text, images and click handlers only for bits 1 or 2, so a
 * favorite toggle redraws just the button. Taps go through reusable Function0 actions that send
 * OccasionEvent values to the item's click listener.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import drawables.DrawableUtils;
import gift.occasion.OccasionProductItem;
import occasionevent.OccasionEvent;
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo;
import app.product.ui.ProductItemState;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public final class ProductCardBinding11 extends RatingReviewBinding2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 10 to 12 are views with no binding expression; mapBindings fills 13 slots and the
    // constructor reads slots 0 to 9.
    sViewsWithIds.put(R.id.cv_product_image, 10);
    sViewsWithIds.put(R.id.cl_contents, 11);
    sViewsWithIds.put(R.id.tv_sales_price_won, 12);
  }

  // variables
  public FavoriteClickAction favoriteListener;
  public DetailClickAction detailListener;
  // bit 0: selection state, bit 1: item, bit 2: full rebind
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout rootLayout;
  public final AppCompatImageButton favoriteButton;
  public final LinearLayoutCompat optionLayout;

  public ProductCardBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private ProductCardBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatImageView) bindings[1]
        , (RatingView) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        );
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.favoriteButton = (AppCompatImageButton) bindings[2];
    this.favoriteButton.setTag(null);
    this.optionLayout = (LinearLayoutCompat) bindings[6];
    this.optionLayout.setTag(null);
    this.ratingView.setTag(null);
    this.countView.setTag(null);
    this.subtitleView.setTag(null);
    this.dateView.setTag(null);
    this.contentView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the selected observable registered in executeBindings; any other id is
    // ignored.
    if (localFieldId == 0) {
      return onChangeSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelected(ObservableBoolean object, int fieldId) {
    // Field id 0 is the whole-object change that ObservableBoolean.set reports; setting the flag
    // and returning true makes the framework schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void setItem(OccasionProductItem item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    OccasionProductItem item = this.mItem;
    // Mask 0x7 means any dirty bit needs at least the favorite icon recomputed.
    long selectionFlags = dirtyFlags & 0x7L;
    float ratingAvg = 0.0F;
    ProductPriceInfo priceInfo = null;
    String countText = null;
    FavoriteClickAction favoriteAction;
    DetailClickAction detailAction;
    Drawable favoriteDrawable;
    boolean optionAvailable;
    String title;
    boolean dateVisible;
    boolean optionSelected;
    float subtitleSpacing;
    boolean percentVisible;
    String dateText;
    String percentText;
    String priceText;
    String imageUrl;
    if (selectionFlags != 0L) {
        // Actions are built only when the item or a full rebind is dirty and an item exists;
        // otherwise they stay null.
        if ((dirtyFlags & 0x6L) != 0L && item != null) {
          favoriteAction = favoriteListener;
          if (favoriteAction == null) {
            favoriteAction = new FavoriteClickAction();
            favoriteListener = favoriteAction;
          }
          favoriteAction.value = item;
          detailAction = detailListener;
          if (detailAction == null) {
            detailAction = new DetailClickAction();
            detailListener = detailAction;
          }
          detailAction.value = item;
        } else {
          favoriteAction = null;
          detailAction = null;
        }
        ProductItemState product;
        if (item != null) {
          product = item.getProduct();
        } else {
          product = null;
        }
        ObservableBoolean selectedObservable;
        if (product != null) {
          selectedObservable = product.isSelectedObservable();
        } else {
          selectedObservable = null;
        }
        // Runs on every pass so a new product's observable replaces the old one in slot 0; a null
        // observable clears the slot.
        updateRegistration(0, selectedObservable);
        boolean selected;
        if (selectedObservable != null) {
          selected = selectedObservable.get();
        } else {
          selected = false;
        }
        if (selectionFlags != 0L) {
          dirtyFlags |= selected ? 0x40L : 0x20L;
        }
        Context context;
        int drawableId;
        if (selected) {
          context = favoriteButton.getContext();
          drawableId = R.drawable.icon_favorite_fill_shadow_p_5;
        } else {
          context = favoriteButton.getContext();
          drawableId = R.drawable.icon_favorite_border_shadow_p_5;
        }
        // With no item or product, selected is false and the border icon is used.
        favoriteDrawable = DrawableUtils.getDrawable(context, drawableId);
        long itemFlags = dirtyFlags & 0x6L;
        if (itemFlags != 0L) {
          int count;
          if (product != null) {
            imageUrl = product.getImageUrl();
            ratingAvg = product.getRating();
            optionAvailable = false; // ProductItemState holds no option or date data
            count = product.getRatingCount();
            title = product.getTitle();
            dateVisible = false;
            priceInfo = product.getData().getPriceInfo();
            optionSelected = false;
            dateText = null;
          } else {
            dateVisible = false;
            imageUrl = null;
            dateText = null;
            title = null;
            optionSelected = false;
            optionAvailable = false;
            count = 0;
          }
          if (itemFlags != 0L) {
            dirtyFlags |= optionAvailable ? 0x110L : 0x88L;
          }
          // optionAvailable is false in both branches above, so the top margin always uses
          // default_space_4.
          subtitleSpacing = subtitleView.getResources()
              .getDimension(optionAvailable ? R.dimen.default_space_2 : R.dimen.default_space_4);
          // The rating count, e.g. 12, is formatted through format_decimal_inside_parenthesis and
          // shown in subtitleView.
          countText = String.format(subtitleView.getResources()
              .getString(R.string.format_decimal_inside_parenthesis), Integer.valueOf(count));
          int percent;
          long price;
          if (priceInfo != null) {
            // A null rate or price falls back to 0. E.g. rate 15 and price 23000 give percentText
            // from 15 and '%', percentVisible true, and priceText from 23000; a rate of 0 hides
            // countView.
            percent = priceInfo.getDiscountRate() != null ? priceInfo.getDiscountRate() : 0;
            price = priceInfo.getSalePrice() != null ? priceInfo.getSalePrice() : 0L;
          } else {
            percent = 0;
            price = 0L;
          }
          percentVisible = percent > 0;
          percentText = String.format(countView.getResources()
              .getString(R.string.product_delivery_percent), Integer.valueOf(percent), Character.valueOf('%'));
          priceText = String.format(contentView.getResources()
              .getString(R.string.format_int_number_with_comma), Long.valueOf(price));
        } else {
          dateVisible = false;
          subtitleSpacing = 0.0F;
          priceText = null;
          percentText = null;
          title = null;
          dateText = null;
          imageUrl = null;
          optionSelected = false;
          optionAvailable = false;
          percentVisible = false;
        }
    } else {
      dateVisible = false;
      subtitleSpacing = 0.0F;
      priceText = null;
      percentText = null;
      favoriteDrawable = null;
      title = null;
      dateText = null;
      favoriteAction = null;
      detailAction = null;
      imageUrl = null;
      optionSelected = false;
      optionAvailable = false;
      percentVisible = false;
    }
    long bindFlags = dirtyFlags & 0x6L;
    // dateVisible can follow optionSelected only when an option exists, so with optionAvailable
    // false the date view stays hidden.
    if (bindFlags != 0L && optionAvailable) {
      dateVisible = optionSelected;
    }
    if (bindFlags != 0L) {
      AppCompatImageView imageView = this.imageView;
      ViewBindingsKt.loadImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty),
          DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), false);
      // Both handlers use a zero delay; without an item they receive null actions.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rootLayout, detailAction);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, favoriteButton, favoriteAction);
      ViewBindingsKt.bindVisibility(optionLayout, optionSelected);
      ViewBindingsKt.addStarView(this.ratingView, ratingAvg);
      // countView shows the discount percent, subtitleView the bracketed rating count, and
      // contentView the price.
      TextBindingAdapter.setText(this.countView, percentText);
      ViewBindingsKt.bindVisibility(this.countView, percentVisible);
      DimenUtils.setTopMargin(subtitleView, subtitleSpacing);
      TextBindingAdapter.setText(subtitleView, countText);
      TextBindingAdapter.setText(this.dateView, dateText);
      ViewBindingsKt.bindVisibility(this.dateView, dateVisible);
      TextBindingAdapter.setText(contentView, priceText);
      ViewBindingsKt.bindText(titleView, title);
    }
    if ((dirtyFlags & 0x7L) != 0L) {
      // Set on any dirty bit, so a selection change alone updates just this button.
      favoriteButton.setImageDrawable(favoriteDrawable);
    }
  }
  /**
   * Sends FavoriteClick with the item stored in value; value is assigned before the action reaches
   * a view.
   */
  public static final class FavoriteClickAction implements Function0 {
    public OccasionProductItem value;

        @Override
        public final Object invoke() {
            OccasionProductItem item = value;
            item.getClickListener().onEntityUpdated(new OccasionEvent.FavoriteClick(item));
            return null;
        }
        }
  /**
   * Sends DetailClick for a tap on the whole card, reading value the same way.
   */
  public static final class DetailClickAction implements Function0 {
    public OccasionProductItem value;

        @Override
        public final Object invoke() {
            OccasionProductItem item = value;
            item.getClickListener().onEntityUpdated(new OccasionEvent.DetailClick(item));
            return null;
        }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is also the id setItem reports through notifyPropertyChanged; other ids are
        // rejected.
        if (115 == variableId) {
            setItem((OccasionProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
