package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.cart2.CartEffect;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.args.ProductDetailArgs;
import app.ui.cart.CartItem2;
import common.text.LabeledText;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import price.DiscountPriceState;
import textutils.TextBindingAdapter;

/**
 * Binding of layout_cart_artist_order_info_item: an artist group's order info row in the cart, from the row's fields as
 * CartListMapper fills them (deliveryText the coupon button's label, totalPriceText the coupon master button's
 * description, thumbnailUrl the product price label, productName the artist coupon discount label, originalPrice and
 * discountPrice the bundle and instant discounts, stockInfo the delivery charge, optionName the delivery description,
 * quantityText the payment price label, shippingFeeText the delivery price label, discountText the up-selling message,
 * priceText the total price description). The coupon button posts CartEffect.ShowCouponList for the artist's coupons;
 * the up-selling message posts CartEffect.UpsellBundle (FreeShippingUpsell when the group names a free-shipping price).
 */
public final class CartOrderInfoBinding extends BaseCardBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long mDirtyFlags = -1;

    public final AppCompatTextView upsellView;

    private CouponClick couponClick;
    private UpsellClick upsellClick;

    public CartOrderInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, null));
    }

    private CartOrderInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[3], (View) bindings[15], (ProductCardBase) bindings[7],
                (ProductCardBase) bindings[8], (ToolbarBinding7) bindings[9], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14]);
        setContainedBinding(leftIcon);
        setContainedBinding(rightIcon);
        setContainedBinding(displayView);
        ((View) bindings[2]).setTag(null);
        rootLayout.setTag(null);
        this.root.setTag(null);
        titleView.setTag(null);
        line.setTag(null);
        labelAdiy.setTag(null);
        labelPreOrder.setTag(null);
        labelPlusSale.setTag(null);
        labelSale.setTag(null);
        labelYear.setTag(null);
        labelMonth.setTag(null);
        labelDay.setTag(null);
        labelPrice.setTag(null);
        upsellView = labelDay;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftIcon.setLifecycleOwner(lifecycleOwner);
        rightIcon.setLifecycleOwner(lifecycleOwner);
        displayView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(CartItem2 item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) == 0) {
            executeBindingsOn(leftIcon);
            executeBindingsOn(rightIcon);
            executeBindingsOn(displayView);
            return;
        }
        final CartItem2 item = this.item;
        DiscountPriceState bundleDiscount = null;
        DiscountPriceState instantDiscount = null;
        LabeledText deliveryCharge = null;
        CharSequence couponLabel = null;
        CharSequence couponDescription = null;
        CharSequence productPrice = null;
        CharSequence couponDiscount = null;
        CharSequence deliveryDescription = null;
        CharSequence paymentPrice = null;
        CharSequence deliveryPrice = null;
        CharSequence upsellMessage = null;
        CharSequence totalDescription = null;
        CouponClick coupon = null;
        UpsellClick upsell = null;
        if (item != null) {
            bundleDiscount = item.getOriginalPrice();
            instantDiscount = item.getDiscountPrice();
            deliveryCharge = item.getStockInfo();
            couponLabel = item.getDeliveryText();
            couponDescription = item.getTotalPriceText();
            productPrice = item.getThumbnailUrl();
            couponDiscount = item.getProductName();
            deliveryDescription = item.getOptionName();
            paymentPrice = item.getQuantityText();
            deliveryPrice = item.getShippingFeeText();
            upsellMessage = item.getDiscountText();
            totalDescription = item.getPriceText();
            coupon = couponClick == null ? (couponClick = new CouponClick()) : couponClick;
            coupon.item = item;
            upsell = upsellClick == null ? (upsellClick = new UpsellClick()) : upsellClick;
            upsell.item = item;
        }
        leftIcon.setItem(bundleDiscount);
        rightIcon.setItem(instantDiscount);
        displayView.setItem(deliveryCharge);
        bindText(titleView, couponLabel);
        bindText(labelAdiy, couponDescription);
        bindText(labelPreOrder, productPrice);
        bindText(labelPlusSale, couponDiscount);
        bindText(labelSale, deliveryDescription);
        bindText(labelYear, paymentPrice);
        bindText(labelMonth, deliveryPrice);
        bindText(labelDay, upsellMessage);
        bindText(labelPrice, totalDescription);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, titleView, coupon);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, labelDay, upsell);
        executeBindingsOn(leftIcon);
        executeBindingsOn(rightIcon);
        executeBindingsOn(displayView);
    }

    /** The text, shown only when there is some. */
    private static void bindText(AppCompatTextView view, CharSequence text) {
        TextBindingAdapter.setText(view, text);
        ViewBindingsKt.INSTANCE.bindVisibility(view, text != null && text.length() > 0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return leftIcon.hasPendingBindings() || rightIcon.hasPendingBindings() || displayView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        leftIcon.invalidateAll();
        rightIcon.invalidateAll();
        displayView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            setItem((CartItem2) variable);
            return true;
        }
        return false;
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(2, new String[]{"layout_cart_discount_info", "layout_cart_discount_info", "layout_cart_delivery_info"},
                new int[]{7, 8, 9},
                new int[]{R.layout.layout_cart_discount_info, R.layout.layout_cart_discount_info, R.layout.layout_cart_delivery_info});
    }

    /** The coupon button: the artist's coupons (the count of those usable goes with them, as the log reads it). */
    public static final class CouponClick implements Function0 {
        public CartItem2 item;

        @Override
        public Object invoke() {
            List<ProductDetailArgs> coupons = new ArrayList<>(item.getCouponList());
            int usable = 0;
            for (ProductDetailArgs coupon : coupons) {
                if (coupon.isPurchasable()) usable++;
            }
            item.getEventNotifier().onEntityUpdated(
                    new CartEffect.ShowCouponList(item.getSellerName(), item.getItemUuid(), coupons, coupons.size(), usable));
            return null;
        }
    }

    /** The up-selling message: the artist's products, toward free shipping when the group names its price. */
    public static final class UpsellClick implements Function0 {
        public CartItem2 item;

        @Override
        public Object invoke() {
            Integer freeShippingPrice = item.getQuantity();
            item.getEventNotifier().onEntityUpdated(freeShippingPrice != null
                    ? new CartEffect.UpsellBundle.FreeShippingUpsell(item.getItemUuid(), freeShippingPrice.longValue())
                    : new CartEffect.UpsellBundle.ArtistProductBundleClick(item.getItemUuid()));
            return null;
        }
    }
}
