/*
 * Binds a DiscoveryProductItem to a card with a seller avatar, product image, review badge,
 * nudging tag, name texts and a favorite button that follows the item's isFavorite observable.
 * Dirty bit 0 comes from that observable through onFieldChange, bit 1 from setItem and bit 2 from
 * invalidateAll, and executeBindings copies and clears them under the lock. Any bit recomputes the
 * favorite icon, but text, images, visibility and click wiring run only for bits 1 or 2. Taps go
 * through three reusable Function0 actions that send ProductEvent values to the item's view model.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.home.recommend2.DiscoveryProductItem;
import drawables.DrawableUtils;
import productstate.ProductEvent;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class ProductListBinding15 extends CardImagesBinding {
  // variables
  public WishClickAction wishClickListener;
  public CartClickAction cartClickListener;
  public ShareClickAction shareClickListener;
  // bit 0: selection state, bit 1: item, bit 2: full rebind
  public long mDirtyFlags = -1L;
  // views
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final AppCompatImageButton favoriteButton;
  public final LinearLayoutCompat optionLayout;
  public final LinearLayoutCompat tagLayout;

  public ProductListBinding15(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // No id table is passed, and the constructor reads all 12 slots, 0 to 11.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
  }
  private ProductListBinding15(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CardView) bindings[1]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[9]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[4]
        );
    this.cardView.setTag(null);
    this.imageA.setTag(null);
    this.imageB.setTag(null);
    this.imageC.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText = (AppCompatTextView) bindings[10];
    this.titleText.setTag(null);
    this.subtitleText = (AppCompatTextView) bindings[11];
    this.subtitleText.setTag(null);
    this.favoriteButton = (AppCompatImageButton) bindings[3];
    this.favoriteButton.setTag(null);
    this.optionLayout = (LinearLayoutCompat) bindings[5];
    this.optionLayout.setTag(null);
    this.tagLayout = (LinearLayoutCompat) bindings[8];
    this.tagLayout.setTag(null);
    this.textA.setTag(null);
    this.textB.setTag(null);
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
    if (localFieldId == 0) {
      return onChangeItemIsSelectedObservable((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemIsSelectedObservable(ObservableBoolean object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void setItem(DiscoveryProductItem item) {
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
    DiscoveryProductItem item = this.mItem;
    boolean tagVisible = false;
    WishClickAction wishAction;
    boolean hasBadge;
    CartClickAction cartAction;
    ShareClickAction shareAction;
    String sellerName;
    String badgeText;
    String title;
    Drawable favoriteDrawable;
    String sellerImageUrl;
    String imageUrl;
    CharSequence tagText;
    if ((dirtyFlags & 0x7L) != 0L) {
        long itemFlags = dirtyFlags & 0x6L;
        if (itemFlags != 0L) {
          if (item != null) {
            wishAction = wishClickListener;
            if (wishAction == null) {
              wishAction = new WishClickAction();
              wishClickListener = wishAction;
            }
            wishAction.value = item;
            // hasBadge is whether the item has a review; it drives the badge image, the rating
            // text and the tag row.
            hasBadge = item.getHasReview();
            cartAction = cartClickListener;
            if (cartAction == null) {
              cartAction = new CartClickAction();
              cartClickListener = cartAction;
            }
            cartAction.value = item;
            tagText = item.getNewArtistNudging();
            sellerImageUrl = item.getArtistImage();
            shareAction = shareClickListener;
            if (shareAction == null) {
              shareAction = new ShareClickAction();
              shareClickListener = shareAction;
            }
            shareAction.value = item;
            sellerName = item.getArtistName();
            imageUrl = item.getThumbImageUrl();
            badgeText = item.getReviewRate();
            title = item.getProductName();
          } else {
            hasBadge = false;
            badgeText = null;
            title = null;
            cartAction = null;
            tagText = null;
            sellerImageUrl = null;
            shareAction = null;
            sellerName = null;
            imageUrl = null;
            wishAction = null;
          }
          // Bit 0x10 marks a badge and 0x8 no badge; 0x8 is read below to decide whether the tag
          // text counts.
          if (itemFlags != 0L) {
            if (hasBadge) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
          }
        } else {
          hasBadge = false;
          badgeText = null;
          title = null;
          cartAction = null;
          tagText = null;
          sellerImageUrl = null;
          shareAction = null;
          sellerName = null;
          imageUrl = null;
          wishAction = null;
        }
        ObservableBoolean selectedObservable;
        if (item != null) {
          // Fetched and registered on every pass that has a dirty bit, so slot 0 tracks the
          // current item's favorite state.
          selectedObservable = item.isFavorite();
        } else {
          selectedObservable = null;
        }
        updateRegistration(0, selectedObservable);
        boolean selected;
        if (selectedObservable != null) {
          selected = selectedObservable.get();
        } else {
          selected = false;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
          dirtyFlags |= selected ? 0x40L : 0x20L;
        }
        Context context;
        int drawableId;
        if (selected) {
          context = favoriteButton.getContext();
          drawableId = R.drawable.icon_favorite_fill_shadow_p5_24dp;
        } else {
          context = favoriteButton.getContext();
          drawableId = R.drawable.icon_favorite_border_shadow_p5_24dp;
        }
        favoriteDrawable = DrawableUtils.getDrawable(context, drawableId);
    } else {
      hasBadge = false;
      favoriteDrawable = null;
      badgeText = null;
      title = null;
      cartAction = null;
      shareAction = null;
      sellerName = null;
      tagText = null;
      wishAction = null;
      imageUrl = null;
      sellerImageUrl = null;
    }
    // Tag text counts only when there is no badge and the text is non-empty. E.g. no review and
    // nudging text "New" give true, while a null or empty text gives false.
    boolean hasTagText = (dirtyFlags & 0x8L) != 0L && (tagText != null ? tagText.length() : 0) > 0;
    long bindFlags = dirtyFlags & 0x6L;
    if (bindFlags != 0L) {
      // The tag row shows when there is a badge or tag text; with a review it shows even if
      // tagText is empty.
      tagVisible = hasBadge ? true : hasTagText;
    }
    if (bindFlags != 0L) {
        // cardView and textB both get cartAction, which sends ProductEvent.Detail; favoriteButton
        // gets shareAction, which sends Favorite; optionLayout gets wishAction, which sends Click.
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, cardView, cartAction);
        AppCompatImageView imageA = this.imageA;
        ViewBindingsKt.loadImage(imageA, sellerImageUrl, null, DrawableUtils.getDrawable(imageA.getContext(), R.drawable.ic_logo_empty),
            DrawableUtils.getDrawable(this.imageA.getContext(), R.drawable.ic_logo_empty), true);
        AppCompatImageView imageB = this.imageB;
        ViewBindingsKt.loadImage(imageB, imageUrl, "center_crop", DrawableUtils.getDrawable(imageB.getContext(), R.drawable.placeholder),
            DrawableUtils.getDrawable(this.imageB.getContext(), R.drawable.placeholder), false);
        ViewBindingsKt.bindVisibility(imageC, hasBadge);
        // titleText carries the review rate and is hidden together with the badge image when there
        // is no review; subtitleText carries the nudging text.
        TextBindingAdapter.setText(titleText, badgeText);
        ViewBindingsKt.bindVisibility(titleText, hasBadge);
        TextBindingAdapter.setText(subtitleText, tagText);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, favoriteButton, shareAction);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, optionLayout, wishAction);
        ViewBindingsKt.bindVisibility(tagLayout, tagVisible);
        // textA gets the product name and textB the artist name.
        TextBindingAdapter.setText(this.textA, title);
        TextBindingAdapter.setText(textB, sellerName);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, textB, cartAction);
    }
    // Runs on any dirty bit, so a favorite toggle alone refreshes just the button's drawable.
    if ((dirtyFlags & 0x7L) != 0L) {
        favoriteButton.setImageDrawable(favoriteDrawable);
    }
  }
  /**
   * Sends ProductEvent.Click for the item stored at the last bind.
   */
  public static final class WishClickAction implements Function0 {
    public DiscoveryProductItem value;

        @Override
        public final Object invoke() {
            DiscoveryProductItem item = value;
            item.getViewModel().onEntityUpdated(new ProductEvent.Click(item));
            return null;
        }
        }
  /**
   * Sends ProductEvent.Detail for the stored item; bound to both the card and textB.
   */
  public static final class CartClickAction implements Function0 {
    public DiscoveryProductItem value;

        @Override
        public final Object invoke() {
            DiscoveryProductItem item = value;
            item.getViewModel().onEntityUpdated(new ProductEvent.Detail(item));
            return null;
        }
        }
  /**
   * Sends ProductEvent.Favorite for the stored item; bound to favoriteButton.
   */
  public static final class ShareClickAction implements Function0 {
    public DiscoveryProductItem value;

        @Override
        public final Object invoke() {
            DiscoveryProductItem item = value;
            item.getViewModel().onEntityUpdated(new ProductEvent.Favorite(item));
            return null;
        }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 matches the id setItem reports; any other id returns false.
        if (115 == variableId) {
            setItem((DiscoveryProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
