/*
 * Binds a CartItemViewModel to one cart product row. setItem stores the item, sets dirty bit 4 and
 * schedules a rebind. executeBindings then snapshots the bits, derives display values from the
 * item, and pushes them to the views, the included shipping departure-date binding and three click
 * handlers. The item's price-text ObservableField is registered as local field 1, so a change to
 * it sets bit 2 and refreshes only priceText. invalidateAll sets bit 8, which runs the same full
 * pass as a new item.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.cart.main.item.bundle.BundleInfoComponent;
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType;

import app.badge2.BadgeItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import cart.item.CartItemViewModel;
import app.cart2.CartEffect;
import app.event3.EntityEventListener;
import product.card.ProductItemState;
import drawables.DrawableUtils;
import app.cart.shipping.CartShippingDepartureDateItem;
import textutils.TextBindingAdapter;

public final class CartProductBinding extends CartProductItemBinding {
    /**
     * Declares that the view in binding slot 4 includes
     * layout_cart_product_shipping_departure_date, whose binding lands in slot 15 of the 18-slot
     * array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that carry ids but no binding expressions, mapped to slots 16 and 17 so that
     * mapBindings still collects them.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * These handlers are created on the first full bind and reused afterwards. Each pass only
     * repoints their item, so listeners already set on views act on the latest item.
     */
    public BundleClickHandler bundleHandler;
    public ProductClickHandler productHandler;
    public ShippingDateClickHandler shippingHandler;
    /**
     * Bit 1 is local field 0, bit 2 the price-text field, bit 4 the item and bit 8 full
     * invalidation; higher bits only record branches inside executeBindings. The field starts as
     * all ones, but the constructor's invalidateAll overwrites it with 8.
     */
    public long dirtyFlags = -1L;
    /**
     * These view fields are filled from binding slots 11, 12, 14, 2, 3, 4, 5 and 6 in the
     * constructor. executeBindings decides what each one shows, so go by that method rather than
     * by the names.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;
    public final LinearLayoutCompat shippingLayout;
    public final LinearLayoutCompat bundleLayout;
    public final AppCompatImageView thumbnailImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView infoText;

    public CartProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns an array of 18 views indexed by
        // binding slot, guided by INCLUDES and VIEW_ID_MAP.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 18, INCLUDES, VIEW_ID_MAP));
    }

    private CartProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 7, 1, 15, 13, 10, 8 and 9 are handed to the superclass, whose fields
        // executeBindings later writes to.
        super(bindingComponent, view, ((FlowLayout) bindings[7]), ((BundleInfoComponent) bindings[1]), ((LabelsBinding2) bindings[15]), ((AppCompatImageView) bindings[13]), ((LinearLayoutCompat) bindings[10]), (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
        FlowLayout flowLayout = (FlowLayout) bindings[7];
        CardView cardView = (CardView) bindings[16];
        BundleInfoComponent bundleInfoComponent = (BundleInfoComponent) bindings[1];
        LabelsBinding2 labels = (LabelsBinding2) bindings[15];
        AppCompatImageView imageView = (AppCompatImageView) bindings[13];
        LinearLayoutCompat shippingLayoutCompat = (LinearLayoutCompat) bindings[10];
        Barrier productInfoBarrier = (Barrier) bindings[17];
        // Each setTag(null) clears the layout tag that mapBindings used to find that view.
        flowLayout.setTag(null);
        bundleInfo.setTag(null);
        // register this binding as the container of the included layout
        androidx.databinding.ViewDataBinding viewBinding = this.headerComponent;
        if (viewBinding != null) {
            setContainedBinding(viewBinding);
        }
        imageView.setTag(null);
        container.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        titleText = (AppCompatTextView) bindings[11];
        titleText.setTag(null);
        priceText = (AppCompatTextView) bindings[12];
        priceText.setTag(null);
        shippingLayout = (LinearLayoutCompat) bindings[14];
        shippingLayout.setTag(null);
        bundleLayout = (LinearLayoutCompat) bindings[2];
        bundleLayout.setTag(null);
        thumbnailImage = (AppCompatImageView) bindings[3];
        thumbnailImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[4];
        rootLayout.setTag(null);
        logoImage = (AppCompatImageView) bindings[5];
        logoImage.setTag(null);
        infoText = (AppCompatTextView) bindings[6];
        infoText.setTag(null);
        titleView.setTag(null);
        priceView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        // This runs last, after every field is assigned, because it schedules the first full bind
        // with bit 8.
        invalidateAll();
    }

    @Override
    public final void setItem(CartItemViewModel item) {
        viewModel = item;
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Only property id 0 counts as a change and sets bit 1. Bit 1 lies outside the 0xe and 0xc
     * masks, so the only work it leads to is the included binding's executeBindingsOn at the end
     * of a pass.
     */
    public final boolean onItemFieldChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CartItemViewModel item = viewModel;
        String titleValue;
        boolean isSelectable;
        BundleClickHandler bundleClick;
        CartShippingDepartureDateItem shippingItem;
        boolean isLegacyShipping;
        boolean isDiscounted;
        String labelValue;
        boolean isNew;
        String shippingSummary;
        boolean isBadgeVisible;
        boolean isGift;
        ProductClickHandler productClick;
        ProductItemState productState;
        ShippingDateClickHandler shippingClick;
        boolean isEnabled;
        boolean isExpanded;
        CharSequence descriptionValue;
        List<BadgeItem> badges;
        boolean hasBadges;
        boolean isBundleActive;
        Drawable drawable;
        boolean hasDescription;
        CharSequence priceValue;
        float alphaValue;
        boolean isExpandedState;
        String summaryText;
        // 0xe covers bits 2, 4 and 8: a price-text change, a new item or full invalidation.
        if ((flags & 0xeL) != 0L) {
            // 0xc is the item and invalidation bits, and only these recompute values from the
            // item. A price-text change alone takes the else branch, whose defaults are never
            // written to views because the view block below checks the same mask.
            long itemFlags = flags & 0xcL;
            if (itemFlags != 0L) {
                boolean isGiftFlag;
                if (item != null) {
                    bundleClick = bundleHandler;
                    if (bundleClick == null) {
                        bundleClick = new BundleClickHandler();
                        bundleHandler = bundleClick;
                    }
                    bundleClick.item = item;
                    shippingItem = item.getShippingDateItem();
                    isBundleActive = item.getHasProductItem();
                    titleValue = item.getProductName();
                    // hasShippingDateItem is checked first, so isLegacyShippingDate is only called
                    // when a shipping item is present.
                    isLegacyShipping = item.getHasShippingDateItem() && item.getShippingDateItem().isLegacyShippingDate();
                    isExpanded = item.isExpanded();
                    productState = item.getProductItemState();
                    summaryText = item.getSummary();
                    productClick = productHandler;
                    if (productClick == null) {
                        productClick = new ProductClickHandler();
                        productHandler = productClick;
                    }
                    productClick.item = item;
                    // isGift drives the visibility of shippingLayout and isGiftFlag the background
                    // of bundleLayout; both come from isSelected.
                    isGift = item.isSelected();
                    labelValue = item.getLabel();
                    isNew = item.isNew();
                    descriptionValue = item.getDescription();
                    priceValue = item.getPrice();
                    shippingClick = shippingHandler;
                    if (shippingClick == null) {
                        shippingClick = new ShippingDateClickHandler();
                        shippingHandler = shippingClick;
                    }
                    shippingClick.item = item;
                    isDiscounted = item.isDiscounted();
                    isGiftFlag = item.isSelected();
                    badges = item.getBadges();
                    isEnabled = item.isSelectable();
                } else {
                    isGiftFlag = false;
                    isEnabled = false;
                    descriptionValue = null;
                    productClick = null;
                    isGift = false;
                    bundleClick = null;
                    shippingItem = null;
                    isBundleActive = false;
                    titleValue = null;
                    isLegacyShipping = false;
                    isExpanded = false;
                    labelValue = null;
                    productState = null;
                    isNew = false;
                    priceValue = null;
                    shippingClick = null;
                    isDiscounted = false;
                    summaryText = null;
                    badges = null;
                }
                // Records the legacy-shipping branch; bit 0x20 is what gates the invalid-date
                // check further down.
                if (itemFlags != 0L) {
                    if (isLegacyShipping) {
                        flags |= 0x20L;
                    } else {
                        flags |= 0x10L;
                    }
                }
                // Bits 0x100/0x200 and 0x40/0x80 record the selected and selectable branches;
                // nothing later in this method tests them.
                if ((flags & 0xcL) != 0L) {
                    flags |= isGiftFlag ? 512L : 256L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= isEnabled ? 128L : 64L;
                }
                // titleText is shown only when the price is non-null, so an item without a price
                // hides it.
                isSelectable = priceValue != null;
                // Selected rows get the white side-line stroke on bundleLayout; unselected rows
                // get no background at all.
                if (isGiftFlag) {
                    drawable = DrawableUtils.getDrawable(bundleLayout.getContext(),
                            kr.zalnobex.me.idus.R.drawable.rectangle_solid_transparent_stroke_white_side_line);
                } else {
                    drawable = null;
                }
                // Non-selectable rows fade to 0.3 alpha on the three views set below: isSelectable
                // false gives 0.3, true gives 1.0.
                alphaValue = isEnabled ? 1.0F : 0.3F;
                // The bundle info view shows only when a product state exists and its list of
                // bundle product ids is non-empty.
                isBadgeVisible = productState != null ? !productState.getBundleProductIds().isEmpty() : false;
                // Null and empty both count as absent. A null summary gives length 0, so
                // hasDescription is false and infoText is hidden; a null or empty badge list
                // likewise hides the flow layout.
                int summaryLength = summaryText != null ? summaryText.length() : 0;
                int badgeCount = badges != null ? badges.size() : 0;
                hasDescription = summaryLength > 0;
                hasBadges = badgeCount > 0;
            } else {
                isBadgeVisible = false;
                descriptionValue = null;
                productClick = null;
                isGift = false;
                bundleClick = null;
                isSelectable = false;
                shippingItem = null;
                isBundleActive = false;
                titleValue = null;
                isLegacyShipping = false;
                isExpanded = false;
                labelValue = null;
                isNew = false;
                priceValue = null;
                shippingClick = null;
                isDiscounted = false;
                summaryText = null;
                badges = null;
                isEnabled = false;
                drawable = null;
                hasDescription = false;
                hasBadges = false;
                alphaValue = 0.0F;
                productState = null;
            }
            ObservableField field;
            // Registering on every pass through these bits moves the listener from the old item's
            // field to the new one, or drops it when the item is null.
            if (item != null) {
                field = item.getPriceText();
            } else {
                field = null;
            }
            updateRegistration(1, field);
            if (field != null) {
                shippingSummary = (String) field.get();
            } else {
                shippingSummary = null;
            }
            // priceText shows only for a non-empty string: an empty value gives length 0 and hides
            // it, while a value such as "12,000" shows it.
            isExpandedState = (shippingSummary != null ? shippingSummary.length() : 0) > 0;
        } else {
            alphaValue = 0.0F;
            isEnabled = false;
            descriptionValue = null;
            summaryText = null;
            bundleClick = null;
            drawable = null;
            productState = null;
            badges = null;
            shippingClick = null;
            isSelectable = false;
            shippingSummary = null;
            priceValue = null;
            titleValue = null;
            shippingItem = null;
            productClick = null;
            isBadgeVisible = false;
            labelValue = null;
            isBundleActive = false;
            isLegacyShipping = false;
            isGift = false;
            isNew = false;
            isDiscounted = false;
            isExpanded = false;
            hasBadges = false;
            hasDescription = false;
            isExpandedState = false;
        }
        boolean isShippingVisible;
        // Bit 0x20 is set only when the legacy-shipping branch ran in this pass. A null shipping
        // item counts as a valid date, so visibility stays true.
        if ((flags & 0x20L) != 0L) {
            isShippingVisible = !(shippingItem != null ? shippingItem.isInvalidDate() : false);
        } else {
            isShippingVisible = false;
        }
        long itemFlags2 = flags & 0xcL;
        // The included shipping section shows only on an item or full bind, for legacy shipping,
        // and when the date is not invalid. Legacy true with a valid date gives true; legacy false
        // always gives false.
        boolean isShippingEnabled = itemFlags2 != 0L ? isLegacyShipping ? isShippingVisible : false : false;
        // Every item-driven view update sits under the 0xc mask, so a price-text change alone
        // leaves these views untouched.
        if (itemFlags2 != 0L) {
            ViewBindingsKt.setFlowItems(flowLayout, badges);
            ViewBindingsKt.setVisible(flowLayout, hasBadges);
            bundleInfo.setViewModel(productState);
            ViewBindingsKt.setVisible(bundleInfo, isBadgeVisible);
            // The included layout's root is shown or hidden first, then its data is set;
            // executeBindingsOn at the end of the pass runs that binding's pending work.
            ViewBindingsKt.setShown(this.headerComponent.getRoot(), isShippingEnabled);
            this.headerComponent.setData(shippingItem);
            ViewBindingsKt.setVisible(imageView, isNew);
            ViewBindingsKt.setVisible(shippingLayoutCompat, isBundleActive);
            TextBindingAdapter.setText(titleText, priceValue);
            ViewBindingsKt.setShown(titleText, isSelectable);
            ViewBindingsKt.setVisible(shippingLayout, isGift);
            // Each of the three click handlers goes to a different view with a zero throttle
            // delay: productClick on shippingLayout, shippingClick on thumbnailImage and
            // bundleClick on rootLayout.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, shippingLayout, productClick);
            bundleLayout.setBackground(drawable);
            ViewBindingsKt.setSelectionState(thumbnailImage, isDiscounted, isExpanded);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, thumbnailImage, shippingClick);
            rootLayout.setEnabled(isEnabled);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rootLayout, bundleClick);
            AppCompatImageView view = logoImage;
            // The ic_logo_empty drawable is passed in two argument positions of loadImage.
            ViewBindingsKt.loadImage(view, labelValue, null, DrawableUtils.getDrawable(view.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(logoImage.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty), null, null, null, null);
            TextBindingAdapter.setText(infoText, summaryText);
            ViewBindingsKt.setVisible(infoText, hasDescription);
            TextBindingAdapter.setText(titleView, titleValue);
            TextBindingAdapter.setText(priceView, descriptionValue);
            // alpha is only applied on API 11 and above
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                imageView.setAlpha(alphaValue);
                titleView.setAlpha(alphaValue);
                priceView.setAlpha(alphaValue);
            }
        }
        // priceText is refreshed on a price-text change as well as on item or full binds, using
        // the value read from the registered field.
        if ((flags & 0xeL) != 0L) {
            TextBindingAdapter.setText(priceText, shippingSummary);
            ViewBindingsKt.setShown(priceText, isExpandedState);
        }
        // This runs on every pass, whatever bits were set, so the included binding's own pending
        // changes are applied here too.
        executeBindingsOn(this.headerComponent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        headerComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int index2) {
        if (index != 0) {
            if (index == 1) {
                ObservableField field = (ObservableField) value;
                if (index2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        LabelsBinding2 labels = (LabelsBinding2) value;
        return onItemFieldChanged(index2);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    static {
        // Slot 4 holds an include of the shipping departure-date layout, bound into slot 15; the
        // array size of 18 matches the count passed to mapBindings.
        String[] layoutNames = {"layout_cart_product_shipping_departure_date"};
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        INCLUDES.setIncludes(4, layoutNames, new int[]{15}, new int[]{kr.zalnobex.me.idus.R.layout.layout_cart_product_shipping_departure_date});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.cv_product, 16);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.product_info_barrier, 17);
    }

    /**
     * Fired by rootLayout clicks, and only carts of list type react. It reports a
     * ShowProductStatus with the item's position, product uuid, VIP flag and status.
     */
    public static final class BundleClickHandler implements Function0 {
        public CartItemViewModel item;

        @Override
        public final Object invoke() {
            CartItemViewModel current = item;
            if (current.getCartListType() == CartListType.List) {
                EntityEventListener listener = current.getEventNotifier();
                int position = current.getPosition();
                String productId = current.getProductUuid();
                // A null status is replaced by an empty string.
                String name = current.getStatus() != null ? current.getStatus() : "";
                boolean selected = current.isVipProduct();
                listener.onEntityUpdated(new CartEffect.ShowProductStatus(position, productId, name, selected));
            }
            return null;
        }
    }

    /**
     * Fired by shippingLayout clicks; it reports NavigateToProduct with the cart entry uuid and
     * the product uuid.
     */
    public static final class ProductClickHandler implements Function0 {
        public CartItemViewModel item;

        @Override
        public final Object invoke() {
            CartItemViewModel current = item;
            current.getEventNotifier().onEntityUpdated(new CartEffect.NavigateToProduct(current.getProductCartUuid(), current.getProductUuid()));
            return null;
        }
    }

    /**
     * Fired by thumbnailImage clicks; it reports ShowShippingDate only for list-type carts whose
     * item is discounted, and otherwise does nothing.
     */
    public static final class ShippingDateClickHandler implements Function0 {
        public CartItemViewModel item;

        @Override
        public final Object invoke() {
            CartItemViewModel current = item;
            if (current.getCartListType() == CartListType.List && current.isDiscounted()) {
                current.getEventNotifier().onEntityUpdated(new CartEffect.ShowShippingDate(current.getShippingDateItem()));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CartItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
