/*
 * Binds one ProductInfo2 row: a thumbnail, a delivery-percent title, an optional subtitle, price
 * and count texts, and a clickable root. setItem sets a dirty bit and requests a rebind;
 * executeBindings copies the item's plain fields, derives visibility, the formatted percent text
 * and the price text's top margin, and writes them together. The item is not observable, so only
 * setItem or invalidateAll trigger a rebind, and clicks on the root are forwarded to the current
 * item's own click handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import drawables.DrawableUtils;
import app.tagging.ProductInfo2;
import callback.ClickHandler;
import kr.zalnobex.me.idus.R;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProductDeliveryBinding extends FiveTextBinding implements ClickHandler.ClickListener {

  /**
   * Views that have ids but no binding expressions; mapBindings places them at indices 6 and 7 of
   * the eight-entry array.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.cv_product_image, 6);
    VIEW_IDS.put(R.id.cl_contents, 7);
  }
  public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  public final ClickHandler mCallback7;

  // long used to indicate dirty bits
  public long mDirtyFlags = -1L;

  public ProductDeliveryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight entries: the bound views at indices 0 to 5 and the two id-mapped views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }
  private ProductDeliveryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The image and four text views go to the superclass constructor, which supplies the thumbnail
    // and text fields used below.
    super(root, ((androidx.appcompat.widget.AppCompatImageView) bindings[1])
        , ((androidx.appcompat.widget.AppCompatTextView) bindings[4])
        , ((androidx.appcompat.widget.AppCompatTextView) bindings[2])
        , ((androidx.appcompat.widget.AppCompatTextView) bindings[5])
        , ((androidx.appcompat.widget.AppCompatTextView) bindings[3])
        , bindingComponent);
    this.thumbnail.setTag(null);
    this.mboundView0 = ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]);
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // The callback is created once with this binding as listener and source id 1; the root
    // listener is attached only on full invalidation, since the click path reads mItem at click
    // time.
    mCallback7 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks full invalidation and 0x1 a new item; assigning 0x2 is enough because both
        // view-writing blocks test it.
        mDirtyFlags = 0x2L;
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
  public void setItem(app.tagging.ProductInfo2 Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered as observable, so no field change can dirty this binding.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ProductInfo2 item = mItem;
    // 0x3 means the item changed or everything was invalidated.
    long itemDirtyFlags = dirtyFlags & 0x3L;
    boolean itemHasDeliveryFee = false;
    java.lang.CharSequence itemPrice = null;
    java.lang.String itemCount;
    float priceTextTopMargin;
    java.lang.String deliveryPercentText;
    java.lang.String itemImageUrl;
    boolean itemHasSubtitle;
    java.lang.String itemSubtitle;

    if (itemDirtyFlags != 0) {
        boolean hasDeliveryFee;
        long itemDeliveryPercent;
        if (item != null) {
            // read item.hasDeliveryFee
            hasDeliveryFee = item.hasDeliveryFee;
            // read item.deliveryPercent
            itemDeliveryPercent = item.deliveryPercent;
            // read item.price
            itemPrice = item.price;
            // read item.count
            itemCount = item.count;
            // read item.subtitle
            itemSubtitle = item.subtitle;
            // read item.imageUrl
            itemImageUrl = item.imageUrl;
        } else {
            // A null item binds as empty: no image URL, no texts, a zero percent and no delivery
            // fee.
            itemDeliveryPercent = 0L;
            itemImageUrl = null;
            itemPrice = null;
            itemCount = null;
            itemSubtitle = null;
            hasDeliveryFee = false;
        }

        if (itemDirtyFlags != 0) {
            // 0x8 and 0x4 record which delivery-fee branch was taken; no later block reads them.
            if (hasDeliveryFee) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Adds a default_space_4 gap above the price when the delivery line is shown, and
        // zero_space otherwise.
        priceTextTopMargin = hasDeliveryFee ? priceText.getResources().getDimension(R.dimen.default_space_4) : priceText.getResources().getDimension(R.dimen.zero_space);
        // The string resource is formatted with the percent as a Long and a literal '%' character
        // as its two arguments; a null item formats with 0.
        deliveryPercentText = String.format(titleText.getResources().getString(R.string.product_delivery_percent), Long.valueOf(itemDeliveryPercent), Character.valueOf('%'));
        // Both a null and an empty subtitle hide the subtitle view.
        itemHasSubtitle = (itemSubtitle != null ? itemSubtitle.length() : 0) > 0;
        itemHasDeliveryFee = hasDeliveryFee;
    } else {
        priceTextTopMargin = 0f;
        itemHasSubtitle = false;
        deliveryPercentText = null;
        itemSubtitle = null;
        itemImageUrl = null;
        itemCount = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The same small empty-logo drawable is passed for both drawable arguments, and the
        // trailing false is forwarded to loadImage unchanged.
        ViewBindingsKt.loadImage(this.thumbnail, itemImageUrl, "center_crop", DrawableUtils.getDrawable(this.thumbnail.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.thumbnail.getContext(), R.drawable.ic_logo_empty_small), false);
        TextBindingAdapter.setText(this.titleText, deliveryPercentText);
        // The title is visible only when hasDeliveryFee is true.
        ViewBindingsKt.bindVisibility(this.titleText, itemHasDeliveryFee);
        TextBindingAdapter.setText(this.subtitleText, itemSubtitle);
        ViewBindingsKt.bindVisibility(this.subtitleText, itemHasSubtitle);
        TextBindingAdapter.setText(this.priceText, itemPrice);
        DimenUtils.setTopMargin(this.priceText, priceTextTopMargin);
        TextBindingAdapter.setText(this.countText, itemCount);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView0.setOnClickListener(mCallback7);
    }
}

@Override
public final void onClick(int sourceId) {
    // localize variables for thread safety
    app.tagging.ProductInfo2 item = mItem;
    // item != null
    boolean itemJavaLangObjectNull = false;

    // A click before any item is set does nothing; otherwise the item's own clickHandler receives
    // the item, and sourceId is not consulted.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
        item.clickHandler.onClick(item);
    }
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; every other id returns false.
        if (115 == variableId) {
            setItem((app.tagging.ProductInfo2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
