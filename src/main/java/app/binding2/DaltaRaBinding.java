/*
 * Binds a coupon-style item to a panel whose root includes a download-button binding and whose
 * frame includes a product-card binding. setItem and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock, pushes the
 * item's values into the views and then runs both child bindings. Child state also counts, so
 * hasPendingBindings and invalidateAll reach both children.
 */
package app.binding2;

import android.text.SpannedString;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import app.cart.action.CartEvent;
import ui.coupon.DaltaRaItem;
import app.product.card.ProductCard;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class DaltaRaBinding extends RecyclerPanelBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  // the download button and the product item are included layouts
  static {
    // Ten binding slots; include entries are keyed by the parent's slot, so slot 0 (the root)
    // holds the download button at slot 9 and slot 6 (the frame) holds the product item at slot 8.
    includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    String[] includedLayouts0 = {"layout_limited_coupon_download_button",};
    includedLayouts.setIncludes(0, includedLayouts0, new int[]{9}, new int[]{R.layout.layout_limited_coupon_download_button});
    String[] includedLayouts1 = {"layout_limited_coupon_product_vertical_item",};
    includedLayouts.setIncludes(6, includedLayouts1, new int[]{8}, new int[]{R.layout.layout_limited_coupon_product_vertical_item});
  }
  public DaltaRaAction clickAction;
  /**
   * Bits: 0x1 a change reported for local field 0, 0x2 a new item, 0x4 invalidate all; -1 marks
   * everything dirty until the constructor's invalidateAll sets 0x4.
   */
  public long mDirtyFlags = -1L;
  public final InfoCardBinding downloadButton;
  public final View divider;

  public DaltaRaBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, null));
  }
  private DaltaRaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (FrameLayout) bindings[6]
      , (AppCompatImageView) bindings[1]
      , (AppCompatImageView) bindings[3]
      , (RecyclerView) bindings[7]
      , (AppCompatTextView) bindings[4]
      , (AppCompatTextView) bindings[2]
      , (CardItemBinding4) bindings[8]
      );
    // Clearing the tags removes the markers that mapBindings used to find each slot's view, now
    // that the slots are filled.
    this.frameLayout.setTag(null);
    this.leftImage.setTag(null);
    this.rightImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.downloadButton = (InfoCardBinding) bindings[9];
    if (this.downloadButton != null) {
      setContainedBinding(this.downloadButton);
    }
    this.divider = (View) bindings[5];
    this.divider.setTag(null);
    this.recyclerView.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    ViewDataBinding productBinding = this.cardBinding;
    if (productBinding != null) {
      setContainedBinding(productBinding);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
    cardBinding.invalidateAll();
    downloadButton.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardBinding.hasPendingBindings()) {
            return true;
        }
        if (downloadButton.hasPendingBindings()) {
            return true;
        }
        return false;
  }

  @Override
  public final void setItem(DaltaRaItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 with field id 0 sets bit 0x1; that bit lies outside the 0x6 mask in
    // executeBindings, so it causes a rebind pass without re-reading the item.
    if (localFieldId == 0) {
      CardItemBinding4 changedBinding = (CardItemBinding4) object;
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    DaltaRaItem item = this.item;
    // Only a new item (0x2) or invalidate all (0x4) re-reads the item; with a null item every
    // value stays null or false, so the product card hides and the list shows.
    long changed = dirtyFlags & 0x6L;
    boolean iconVisible = false;
    boolean productVisible = false;
    boolean listVisible = false;
    SpannedString benefitText = null;
    String couponName = null;
    ProductCard product = null;
    DaltaRaAction downloadClickAction = null;
    String imageUrl = null;

    if ((changed != 0) && (item != null)) {
      // DaltaRaItem's arguments as DorveZoViewModel fills them: the artist's picture, whether a rating is shown,
      // the first product, whether it is the only one, the rating text and the artist's name.
      imageUrl = item.getExpiryText();
      iconVisible = item.getExpired();
      downloadClickAction = clickAction;
      // One action object is created lazily and reused across rebinds; only its item field is
      // swapped, so the listener acts on the most recently bound item.
      if (downloadClickAction == null) {
        downloadClickAction = new DaltaRaAction();
        clickAction = downloadClickAction;
      }
      downloadClickAction.item = item;
      product = item.getFirstProduct();
      productVisible = item.getSingleProduct();
      benefitText = item.getDiscountText();
      couponName = item.getPeriod();
    }
    if (changed != 0) {
        // The product card and the recycler list are exclusive: a single-product item
        // (productVisible true) shows the card and hides the list, and any other item does the
        // reverse.
        listVisible = !productVisible;
        AppCompatImageView leftImage = this.leftImage;
        ViewBindingsKt.loadImage(leftImage, imageUrl, "center_crop",
            DrawableUtils.getDrawable(leftImage.getContext(), R.drawable.ic_logo_empty),
            DrawableUtils.getDrawable(this.leftImage.getContext(), R.drawable.ic_logo_empty), true);
        // The same getExpired() flag drives both the right image and the subtitle line.
        ViewBindingsKt.setVisible(this.rightImage, iconVisible);
        this.downloadButton.setInfo(item);
        // The divider view, not the download button binding, gets the click action; the button
        // binding only receives the item through setInfo.
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.divider, downloadClickAction);
        ViewBindingsKt.setVisible(this.recyclerView, listVisible);
        TextBindingAdapter.setText(this.subtitleView, benefitText);
        ViewBindingsKt.setVisible(this.subtitleView, iconVisible);
        TextBindingAdapter.setText(this.titleView, couponName);
        this.cardBinding.setItem(product);
        ViewBindingsKt.setVisible(this.cardBinding.card, productVisible);
    }
    // Child bindings run after this binding's own views are set, so the product binding sees the
    // product passed to setItem just above.
    executeBindingsOn(cardBinding);
    executeBindingsOn(downloadButton);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    throw null;
  }

  public static final class DaltaRaAction implements Function0 {
    public DaltaRaItem item;

    @Override
    public final Object invoke() {
      DaltaRaItem current = this.item;
      current.getEventChannel().onEntityUpdated(new CartEvent.OrderSummary(current.getIndex(), current.getTitle(), current.getDescription(), current.getDescriptions()));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115, the id setItem reports, is accepted; any other id returns false so
        // the caller knows this layout has no such variable.
        if (115 == variableId) {
            setItem((DaltaRaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
