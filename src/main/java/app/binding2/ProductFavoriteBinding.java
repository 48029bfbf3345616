/*
 * Binds a ProductItem2 to a product row. The row shows an image, delivery-percent text, rating
 * text, a price and a favorite icon, and its click handlers report Favorite and Share events
 * through the item's events. The item's isFavorite ObservableBoolean is registered in observable
 * slot 0, so toggling it calls onFieldChange, sets bit 1 and rebinds only the icon drawable. Bits:
 * 1 isFavorite changed, 2 item set, 4 full invalidation. Setters and callbacks only mark bits;
 * executeBindings snapshots and clears them under the lock before touching views.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.recommend4.ProductItem2;
import order.OrderEvents;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;

public final class ProductFavoriteBinding extends ImageTextsBinding3 {
    /**
     * Maps cv_image and tv_sales_price_won to slots 6 and 7 of the 8-slot array mapBindings fills.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on the first bind of a non-null item and then reused; each such bind overwrites its
     * value with the current item.
     */
    public FavoriteClickHandler favoriteHandler;
    public ShareClickHandler shareHandler;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView favoriteIcon;

    static {
        viewIdMap.put(R.id.cv_image, 6);
        viewIdMap.put(R.id.tv_sales_price_won, 7);
    }

    public ProductFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ProductFavoriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], bindingComponent);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.favoriteIcon = (AppCompatImageView) bindings[2];
        this.favoriteIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(ProductItem2 productItem2) {
        this.item = productItem2;
        synchronized (this) {
            // Bit 2 rebinds the texts, image, click handlers and icon; an isFavorite change alone
            // uses bit 1.
            dirtyFlags |= 2L;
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
        ProductItem2 productItem2 = this.item;
        // Mask 7 is any pending bit; mask 6 (item set or full) gates everything except the
        // favorite icon. Example: if isFavorite flips, the flags are 1, and 1 & 6 is 0. Only the
        // observable is re-read and the icon redrawn.
        long changed = dirtyFlags & 7L;
        String price;
        ShareClickHandler shareClickHandler;
        Drawable drawable;
        String deliveryText;
        FavoriteClickHandler favoriteClickHandler;
        boolean deliveryVisible;
        String ratingText;
        String imageUrl;
        if (changed != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                int deliveryPercent;
                double rating;
                if (productItem2 != null) {
                    deliveryVisible = productItem2.deliveryVisible;
                    deliveryPercent = productItem2.deliveryPercent;
                    price = productItem2.price;
                    imageUrl = productItem2.imageUrl;
                    favoriteClickHandler = this.favoriteHandler;
                    if (favoriteClickHandler == null) {
                        favoriteClickHandler = new FavoriteClickHandler();
                        this.favoriteHandler = favoriteClickHandler;
                    }
                    // The handler reads value when tapped, so it reports the item from the latest
                    // bind that had a non-null item.
                    favoriteClickHandler.value = productItem2;
                    rating = productItem2.rating;
                    shareClickHandler = this.shareHandler;
                    if (shareClickHandler == null) {
                        shareClickHandler = new ShareClickHandler();
                        this.shareHandler = shareClickHandler;
                    }
                    shareClickHandler.value = productItem2;
                } else {
                    rating = 0.0;
                    imageUrl = null;
                    favoriteClickHandler = null;
                    shareClickHandler = null;
                    deliveryVisible = false;
                    deliveryPercent = 0;
                    price = null;
                }
                // The format gets the percent as an Integer and a separate '%' character. With a
                // null item, the defaults (0 percent, rating 0.0) are still formatted and set.
                deliveryText = String.format(this.titleText.getResources().getString(R.string.product_delivery_percent),
                        Integer.valueOf(deliveryPercent), Character.valueOf('%'));
                ratingText = String.format(this.subtitleText.getResources()
                        .getString(R.string.format_float_number_with_comma), Double.valueOf(rating));
            } else {
                deliveryVisible = false;
                deliveryText = null;
                ratingText = null;
                imageUrl = null;
                favoriteClickHandler = null;
                shareClickHandler = null;
                price = null;
            }
            ObservableBoolean isFavorite;
            if (productItem2 != null) {
                isFavorite = productItem2.isFavorite;
            } else {
                isFavorite = null;
            }
            // Registration runs whenever any bit is set, so a new item moves the observer to its
            // own isFavorite, and a null item or field clears slot 0.
            updateRegistration(0, isFavorite);
            boolean favorite;
            if (isFavorite != null) {
                favorite = isFavorite.get();
            } else {
                favorite = false;
            }
            if (changed != 0L) {
                dirtyFlags |= favorite ? 16L : 8L;
            }
            // Uses the fill icon when favorite and the border icon otherwise; a null observable
            // counts as not favorite.
            drawable = DrawableUtils.getDrawable(this.favoriteIcon.getContext(),
                    favorite ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
        } else {
            deliveryVisible = false;
            favoriteClickHandler = null;
            imageUrl = null;
            deliveryText = null;
            shareClickHandler = null;
            ratingText = null;
            drawable = null;
            price = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingsKt.loadImage(this.image, imageUrl, "center_crop", DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), false);
            // Taps on the whole row go to the share handler and taps on the icon to the favorite
            // handler, both with 0 delay; a null item passes null handlers.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, shareClickHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteIcon, favoriteClickHandler);
            TextBindingAdapter.setText(this.titleText, deliveryText);
            ViewBindingsKt.setVisible(this.titleText, deliveryVisible);
            TextBindingAdapter.setText(this.subtitleText, ratingText);
            // The price uses bindText, while the other two texts go through
            // TextBindingAdapter.setText.
            ViewBindingsKt.bindText(this.priceText, price);
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.favoriteIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is included in masks 6 and 7, so it rebinds every view.
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isFavorite observable, with field id 0 marks bit 1; everything else
        // returns false.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Implemented as a Kotlin Function0 so it can be handed to the throttled click extension.
     * invoke posts a Favorite event for the stored item through that item's events.
     */
    public static final class FavoriteClickHandler implements Function0 {
        public ProductItem2 value;

        @Override
        public final Object invoke() {
            ProductItem2 productItem2 = this.value;
            productItem2.events.onEntityUpdated(new OrderEvents.ItemEvent.Favorite(productItem2));
            return null;
        }
    }

    /**
     * Works like FavoriteClickHandler but posts a Share event; it is bound to the root layout.
     */
    public static final class ShareClickHandler implements Function0 {
        public ProductItem2 value;

        @Override
        public final Object invoke() {
            ProductItem2 productItem2 = this.value;
            productItem2.events.onEntityUpdated(new OrderEvents.ItemEvent.Share(productItem2));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 reaches setItem; any other id returns false.
        if (115 == variableId) {
            setItem((ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
