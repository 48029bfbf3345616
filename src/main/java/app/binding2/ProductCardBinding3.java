/*
 * Binds a product card from a ProductCardItem: shop logo, thumbnail, tag label, name, shop name,
 * and a favourite button whose icon follows the item's observable favourite flag. setItem and
 * changes of that flag set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits and derives every display value from the item. It updates the item-derived views
 * only when the item changed or a full invalidation is pending, while the heart is refreshed on
 * any change. Clicks on the card and on the favourite button go through two reused handlers that
 * send home actions carrying a Product built by toProduct.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.home.action.HomeAction;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import productcard.ProductCardItem;
import kr.zalnobex.me.idus.api.model.main.Product;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductCardBinding3 extends ThreeImageBinding {

    /**
     * Bits: 1 favourite flag changed, 2 item set, 4 full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 4, and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    /**
     * Card root; clicking it runs the shop handler.
     */
    public final ConstraintLayout mboundView0;

    /**
     * Favourite button; shows the heart drawable and runs the favourite handler.
     */
    public final AppCompatImageButton mboundView2;

    /**
     * Tag label, whose background, text, colour and visibility all come from the item.
     */
    public final AppCompatTextView mboundView3;

    public final ImpressionBoundView mboundView8;

    /**
     * Created on the first bind with a non-null item and then only repointed, so both listeners
     * stay the same objects.
     */
    public ProductCardBinding3.FavoriteClickHandler itemFavoriteClickHandler;

    public ProductCardBinding3.ShopClickHandler itemShopClickHandler;

    public ProductCardBinding3(DataBindingComponent component, View view) {
        // Nine slots, with no includes and no id-only views mapped.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, null));
    }

    private ProductCardBinding3(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 4, 1 and 5 become the base class's first, second and third images, and slots 6 and
        // 7 its first and second texts; slots 0, 2, 3 and 8 are kept here.
        super(component, view, (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7]);
        firstImage.setTag(null);
        secondImage.setTag(null);
        thirdImage.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (AppCompatImageButton) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (AppCompatTextView) bindings[3];
        mboundView3.setTag(null);
        mboundView8 = (ImpressionBoundView) bindings[8];
        mboundView8.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks, 6 and 7, so every view is refilled.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the item's favourite flag, registered in executeBindings.
            case 0:
                return onChangeItemFavoriteImage((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemFavoriteImage(ObservableBoolean ItemFavoriteImage, int fieldId) {
        // Field id 0 sets bit 1. Of the two masks, only mask 7 includes it, so a toggle redraws
        // the heart and leaves every other view alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x0001;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductCardItem item = listener;
        // Any of bits 1, 2 or 4 means something on the card must be recomputed.
        long itemOrFavoriteDirty = dirtyFlags & 7L;
        String shopImageUrl;
        String thumbnailUrl;
        int tagBackgroundColor;
        boolean shopNameVisible;
        ProductCardBinding3.ShopClickHandler shopClickHandler;
        String tagText;
        int tagTextColor;
        boolean nameVisible;
        boolean shopImageVisible;
        boolean tagVisible;
        ProductCardBinding3.FavoriteClickHandler favoriteClickHandler;
        String name;
        Drawable favoriteDrawable;
        String shopName;
        if (itemOrFavoriteDirty != 0L) {
            // Item set or full invalidation: read every display field. A null item gives nulls,
            // zeros and false.
            if ((dirtyFlags & 6L) != 0L) {
                if (item != null) {
                    thumbnailUrl = item.thumbnailUrl;
                    tagVisible = item.tagVisible;
                    tagBackgroundColor = item.tagBackgroundColor;
                    tagText = item.tagText;
                    name = item.name;
                    favoriteClickHandler = itemFavoriteClickHandler;
                    if (favoriteClickHandler == null) {
                        favoriteClickHandler = new ProductCardBinding3.FavoriteClickHandler();
                        itemFavoriteClickHandler = favoriteClickHandler;
                    }
                    favoriteClickHandler.item = item;
                    shopName = item.shopName;
                    tagTextColor = item.tagTextColor;
                    shopClickHandler = itemShopClickHandler;
                    if (shopClickHandler == null) {
                        shopClickHandler = new ProductCardBinding3.ShopClickHandler();
                        itemShopClickHandler = shopClickHandler;
                    }
                    shopClickHandler.item = item;
                    shopImageUrl = item.shopImageUrl;
                } else {
                    shopClickHandler = null;
                    shopImageUrl = null;
                    tagText = null;
                    name = null;
                    favoriteClickHandler = null;
                    shopName = null;
                    tagTextColor = 0;
                    thumbnailUrl = null;
                    tagVisible = false;
                    tagBackgroundColor = 0;
                }
                // A null string counts as length 0, so null and empty strings both hide their
                // views. Example: shopName "" gives length 0 and shopNameVisible false, while name
                // "Cup" gives 3 and nameVisible true.
                int nameLength = name != null ? name.length() : 0;
                int shopNameLength = shopName != null ? shopName.length() : 0;
                int shopImageUrlLength = shopImageUrl != null ? shopImageUrl.length() : 0;
                // The first and third images both show only when the shop image URL is non-empty.
                shopImageVisible = true;
                nameVisible = nameLength > 0;
                shopNameVisible = shopNameLength > 0;
                if (shopImageUrlLength <= 0) {
                    shopImageVisible = false;
                }
            } else {
                // Favourite-only change (dirtyFlags 1): the item fields get defaults here, and the
                // mask 6 block below is skipped, so only the heart is touched.
                shopClickHandler = null;
                shopImageUrl = null;
                tagText = null;
                name = null;
                favoriteClickHandler = null;
                shopName = null;
                tagTextColor = 0;
                thumbnailUrl = null;
                tagVisible = false;
                tagBackgroundColor = 0;
                nameVisible = false;
                shopNameVisible = false;
                shopImageVisible = false;
            }
            ObservableBoolean favorite;
            if (item != null) {
                favorite = item.favorite;
            } else {
                favorite = null;
            }
            // Rebinding slot 0 to the current item's flag moves the listener off an earlier item's
            // flag. With a null item or flag nothing stays registered, and the bordered heart is
            // shown.
            updateRegistration(0, favorite);
            boolean isFavorite;
            if (favorite != null) {
                isFavorite = favorite.get();
            } else {
                isFavorite = false;
            }
            if (itemOrFavoriteDirty != 0L) {
                dirtyFlags |= isFavorite ? 16L : 8L;
            }
            // Filled heart when the flag is true, bordered heart otherwise.
            favoriteDrawable = DrawableUtils.getDrawable(mboundView2.getContext(),
                    isFavorite ? kr.zalnobex.me.idus.R.drawable.icon_favorite_fill_shadow_p_5
                    : kr.zalnobex.me.idus.R.drawable.icon_favorite_border_shadow_p_5);
        } else {
            // With no bits set nothing below runs, so these defaults are never applied to a view.
            shopImageVisible = false;
            tagTextColor = 0;
            tagBackgroundColor = 0;
            tagVisible = false;
            nameVisible = false;
            shopNameVisible = false;
            shopImageUrl = null;
            favoriteDrawable = null;
            shopName = null;
            name = null;
            shopClickHandler = null;
            favoriteClickHandler = null;
            tagText = null;
            thumbnailUrl = null;
        }

        // Item set or full invalidation: all item-derived views. The shop logo falls back to an
        // empty-logo drawable, and the thumbnail uses the placeholder drawable.
        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingsKt.visibility(firstImage, shopImageVisible);
            ViewBindingsKt.setCachedSrc(firstImage, shopImageUrl, "center_crop", null,
                    DrawableUtils.getDrawable(firstImage.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty),
                    8, null, null, null);
            ViewBindingsKt.setImageUrl(secondImage, thumbnailUrl, "center_crop",
                    DrawableUtils.getDrawable(secondImage.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    DrawableUtils.getDrawable(secondImage.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    false);
            ViewBindingsKt.visibility(thirdImage, shopImageVisible);
            // The whole card runs the shop handler and the button runs the favourite handler. With
            // a null item both handlers are null, which clears both listeners.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, mboundView0, shopClickHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, mboundView2, favoriteClickHandler);
            // A new ColorDrawable is made on each bind; with a null item the colour is 0, a fully
            // transparent background.
            mboundView3.setBackground(new ColorDrawable(tagBackgroundColor));
            TextBindingAdapter.setText(mboundView3, tagText);
            mboundView3.setTextColor(tagTextColor);
            ViewBindingsKt.bindVisibility(mboundView3, tagVisible);
            // Feed card impressions are logged when their page loads (HomeFeedViewModel); the view tracks none.
            mboundView8.setImpressionTrackable(null);
            TextBindingAdapter.setText(firstText, name);
            ViewBindingsKt.bindVisibility(firstText, nameVisible);
            TextBindingAdapter.setText(secondText, shopName);
            ViewBindingsKt.bindVisibility(secondText, shopNameVisible);
        }

        // Mask 7 includes the favourite bit, so the heart updates on toggles as well as on item
        // changes.
        if ((dirtyFlags & 7L) != 0L) {
            mboundView2.setImageDrawable(favoriteDrawable);
        }
    }


    @Override
    public final void setItem(ProductCardItem item) {
        this.listener = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Favourite button callback: sends a ProductCardAction for the card's product to the item's
     * event logger.
     */
    public static final class FavoriteClickHandler implements Function0 {
        public ProductCardItem item;

        @Override
        public final Object invoke() {
            ProductCardItem item = this.item;
            item.eventLogger.onEntityUpdated(new HomeAction.ContentAction.ProductCardAction(toProduct(item)));
            return null;
        }
    }

    /**
     * Card click callback: sends a ProductTagAction for the card's product to the item's event
     * logger.
     */
    public static final class ShopClickHandler implements Function0 {
        public ProductCardItem item;

        @Override
        public final Object invoke() {
            ProductCardItem item = this.item;
            item.eventLogger.onEntityUpdated(new HomeAction.ContentAction.ProductTagAction(toProduct(item)));
            return null;
        }
    }

    /**
     * The card's product as the home actions carry it (the api product of the feed): its uuid, name, thumbnail,
     * favourite state and shop name; the fields the card does not hold stay null.
     */
    static Product toProduct(ProductCardItem item) {
        // favorite.get() is read when the action is built, so the product carries the flag's state
        // at click time rather than at bind time.
        return new Product(item.productUuid, item.name, item.thumbnailUrl, null, null, null, null,
                item.favorite.get(), null, item.shopName, null, null, null);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
