/*
 * Binds a BundleProductItem to a product card. The card shows an image, a title, a text formatted
 * from the rating count and a text formatted from the rating, and a click on the root posts a
 * bundle-benefit event. setItem and invalidateAll set dirty bits. executeBindings reads and clears
 * them, and because mask 0x3 covers both bits, it rebinds every bound view. The cv_image and
 * cl_price views are found by id but not bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cart2.CartEffect;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.ui.ProductItemState;
import bundle.BundleProductItem;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class ProductItemBinding13 extends CardItemBinding {

  /**
   * Maps the cv_image and cl_price ids to slots 5 and 6; slots 0 to 4 are found by binding tag.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.cv_image, 5);
    viewIdMap.put(R.id.cl_price, 6);
  }
  public ProductClickAction clickAction;
  /**
   * The -1 holds only until the constructor's invalidateAll sets the flags to 0x2.
   */
  public long dirtyFlags = -1L;
  public final AppCompatTextView priceText;
  public final AppCompatTextView deliveryText;

  public ProductItemBinding13(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private ProductItemBinding13(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root layout, 1 the image and 2 the title, all passed to the superclass; slots
    // 3 and 4 become priceText and deliveryText.
    super(bindingComponent, root, ((ConstraintLayout) bindings[0]), (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
    LinearLayoutCompat clPrice = (LinearLayoutCompat) bindings[6];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    CardView cvImage = (CardView) bindings[5];
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.priceText = (AppCompatTextView) bindings[3];
    this.priceText.setTag(null);
    this.deliveryText = (AppCompatTextView) bindings[4];
    this.deliveryText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setItem(BundleProductItem item) {
    this.mItem = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BundleProductItem item = this.mItem;
    String resolvePriceText1String = null;
    String clickItemProductTitle = null;
    String clickItemProductUrl = null;
    boolean clickItemProductIsImageShown = false;
    ProductClickAction itemProduct = null;
    String resolveDeliveryText1String = null;

    long dirtyFlagsOneButtonView0 = dirtyFlags & 0x3L;
    if (dirtyFlagsOneButtonView0 != 0) {
      ProductItemState clickItem = null;
      int clickItemProductDeliveryCount1 = 0;
      float clickItemProductDeliveryPercent1 = 0.0F;

      if (item != null) {
        // The click action is created once and retargeted to each new item.
        itemProduct = (clickAction == null) ? (clickAction = new ProductClickAction()) : clickAction;
        itemProduct.productState = item;
        clickItem = item.getProduct();
      }
      // With a null product, the count stays 0 and the rating 0.0, so both strings are still
      // formatted from zeros, while the image URL and title stay null and priceText is hidden.
      if (clickItem != null) {
        // The image URL is what is passed to loadImage below.
        clickItemProductUrl = clickItem.getImageUrl();
        clickItemProductTitle = clickItem.getTitle();
        clickItemProductDeliveryCount1 = clickItem.getRatingCount();
        clickItemProductIsImageShown = clickItem.isImageShown();
        clickItemProductDeliveryPercent1 = clickItem.getRating();
      }
      // priceText gets this string: product_delivery_percent formatted with the rating count and a
      // literal '%' character. For example, a count of 12 gives the arguments 12 and '%'.
      resolveDeliveryText1String = String.format(this.priceText.getResources().getString(R.string.product_delivery_percent),
          Integer.valueOf(clickItemProductDeliveryCount1), Character.valueOf('%'));
      // deliveryText gets this one: format_float_number_with_comma applied to the rating, for
      // example 4.5f.
      resolvePriceText1String = String.format(this.deliveryText.getResources().getString(R.string.format_float_number_with_comma),
          Float.valueOf(clickItemProductDeliveryPercent1));
    }
    if (dirtyFlagsOneButtonView0 != 0) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.rootLayout, itemProduct);
      // The placeholder drawable is passed for both drawable arguments of loadImage.
      ViewBindingsKt.loadImage(this.iconImage, clickItemProductUrl, "center_crop", DrawableUtils.getDrawable(this.iconImage.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.iconImage.getContext(), R.drawable.placeholder), false);
      TextBindingAdapter.setText(this.priceText, resolveDeliveryText1String);
      // priceText is visible only when the product's isImageShown is true.
      ViewBindingsKt.bindVisibility(this.priceText, clickItemProductIsImageShown);
      TextBindingAdapter.setText(this.deliveryText, resolvePriceText1String);
      TextBindingAdapter.setText(this.titleText, clickItemProductTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final class ProductClickAction implements Function0 {
    public BundleProductItem productState;

    @Override
    public final Object invoke() {
      // Product, position and bundle info are read at click time, from the item the action was
      // last pointed at.
      productState.getEventNotifier().onEntityUpdated(new CartEffect.BundleBenefitClick(productState.getProduct(), productState.getPosition(), productState.getBundleInfo()));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115, the one setItem announces, is accepted.
        if (115 == variableId) {
            setItem((BundleProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
