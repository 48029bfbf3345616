/*
 * Binds a RecommendObviRiaItemViewModel to a gift-recommendation product card with an image, name,
 * price, delivery-percent text and a favorite button. executeBindings reads the model's
 * productViewModel and formats the price and delivery strings from resources. It picks the
 * favorite drawable from the observed isFavorite flag and attaches two reusable Function0 click
 * actions that dispatch ProductAction events through model.events. Dirty bits 1 (isFavorite
 * changed), 2 (setModel) and 4 (invalidateAll) decide what is refreshed; a favorite flip alone
 * only swaps the button drawable.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.ui.ProductItemState;
import recommend.gift.item.RecommendObviRiaItemViewModel;
import app.search.state.ProductAction;

import drawables.DrawableUtils;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.product.ProductsResponse;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding3 extends AbstractProductBinding {
    /**
     * Slots 6 and 7 receive cv_product_image and tv_price_won from mapBindings; executeBindings
     * does not touch them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Cached click actions, created on the first model pass and then pointed at the current model
     * on each later pass instead of being reallocated.
     */
    public FavoriteClickAction favoriteClickAction;
    public ItemClickAction itemClickAction;
    /**
     * Replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * Root LinearLayoutCompat from slot 0; a tap on it runs the item action.
     */
    public final LinearLayoutCompat mboundView1;
    /**
     * Image button from slot 2 that shows the favorite drawable and runs the favorite action.
     */
    public final AppCompatImageButton mboundView2;

    static {
        sViewsWithIds.put(R.id.cv_product_image, 6);
        sViewsWithIds.put(R.id.tv_price_won, 7);
    }

    public ProductItemBinding3(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by their binding position
    private ProductItemBinding3(DataBindingComponent component, View view, Object[] views) {
        super(view, (AppCompatImageView) views[1], (AppCompatTextView) views[4], (AppCompatTextView) views[5], (AppCompatTextView) views[3], component);
        this.productImage.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) views[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageButton) views[2];
        this.mboundView2.setTag(null);
        this.deliveryText.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setModel(RecommendObviRiaItemViewModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 2 refreshes the image, texts, click actions and favorite drawable.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RecommendObviRiaItemViewModel model = this.model;
        long modelDirty = dirty & 7L;
        boolean deliveryVisible = false;
        String priceString;
        String deliveryString;
        String imageUrl;
        Drawable favoriteDrawable;
        FavoriteClickAction favoriteAction;
        String productName;
        ItemClickAction itemAction;
        if(modelDirty != 0L) {
            ProductItemState productViewModel;
            if(model != null) {
                productViewModel = model.productViewModel;
            }
            else {
                productViewModel = null;
            }

            boolean showDeliveryPercent;
            // The texts and image URL are read only for bits 2 or 4.
            if((dirty & 6L) != 0L) {
                float price;
                int deliveryPercent;
                ProductsResponse product;
                if(productViewModel != null) {
                    showDeliveryPercent = productViewModel.showDeliveryPercent;
                    price = productViewModel.price;
                    deliveryPercent = productViewModel.deliveryPercent;
                    imageUrl = productViewModel.getImageUrl();
                    product = productViewModel.getProductResponse();
                }
                else {
                    // With no productViewModel the strings are still formatted, from price 0.0 and
                    // percent 0, so the views show zero values rather than empty text.
                    price = 0.0F;
                    deliveryPercent = 0;
                    showDeliveryPercent = false;
                    imageUrl = null;
                    product = null;
                }

                priceString = String.format(this.priceText.getResources().getString(R.string.format_float_number_with_comma), Float.valueOf(price));
                // product_delivery_percent gets two arguments: the integer percent and a literal
                // '%' character, for example 30 and '%'.
                deliveryString = String.format(this.deliveryText.getResources().getString(R.string.product_delivery_percent), Integer.valueOf(deliveryPercent), Character.valueOf('%'));
                if(product != null) {
                    productName = product.getName();
                }
                else {
                    productName = null;
                }
            }
            else {
                showDeliveryPercent = false;
                priceString = null;
                deliveryString = null;
                productName = null;
                imageUrl = null;
            }

            ObservableBoolean favorite;
            if(productViewModel != null) {
                favorite = productViewModel.isFavorite;
            }
            else {
                favorite = null;
            }

            // Registers the current isFavorite flag in slot 0, replacing any flag from an earlier
            // model, so its later changes arrive in onFieldChange.
            this.updateRegistration(0, favorite);
            boolean isFavorite = false;
            if(favorite != null) {
                isFavorite = favorite.get();
            }

            if(modelDirty != 0L) {
                dirty |= isFavorite ? 16L : 8L;
            }

            // Computed on every model pass, so a favorite flip (dirty 1) swaps between the filled
            // and the border icon. A null flag counts as not favorite.
            favoriteDrawable = DrawableUtils.getDrawable(this.mboundView2.getContext(),
                    isFavorite ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
            // The actions are built only with a non-null model, which is why invoke reads model
            // without a check; otherwise null is passed to the click helper.
            if((dirty & 6L) != 0L && model != null) {
                favoriteAction = this.favoriteClickAction;
                if(favoriteAction == null) {
                    favoriteAction = new FavoriteClickAction();
                    this.favoriteClickAction = favoriteAction;
                }

                favoriteAction.model = model;
                itemAction = this.itemClickAction;
                if(itemAction == null) {
                    itemAction = new ItemClickAction();
                    this.itemClickAction = itemAction;
                }

                itemAction.model = model;
            }
            else {
                favoriteAction = null;
                itemAction = null;
            }

            // On a pass with only bit 1, showDeliveryPercent stays false, but visibility is not
            // applied then because bindVisibility sits behind mask 6.
            deliveryVisible = showDeliveryPercent;
        }
        else {
            favoriteAction = null;
            imageUrl = null;
            deliveryString = null;
            itemAction = null;
            priceString = null;
            productName = null;
            favoriteDrawable = null;
        }

        if((dirty & 6L) != 0L) {
            AppCompatImageView productImage = this.productImage;
            // Loads imageUrl with center_crop, passing the ic_logo_empty_small drawable for both
            // drawable arguments.
            ViewBindingsKt.loadImage(productImage, imageUrl, "center_crop", DrawableUtils.getDrawable(productImage.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.ic_logo_empty_small), false);
            // Both listeners are set with a delay of 0 in the throttled helper.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView1, itemAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView2, favoriteAction);
            TextBindingAdapter.setText(this.deliveryText, deliveryString);
            ViewBindingsKt.bindVisibility(this.deliveryText, deliveryVisible);
            TextBindingAdapter.setText(this.priceText, priceString);
            ViewBindingsKt.setNonBreakingText(this.nameText, productName);
        }

        // Mask 7 includes bit 1, so this drawable swap is the only update a favorite change
        // produces.
        if((dirty & 7L) != 0L) {
            this.mboundView2.setImageDrawable(favoriteDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns bit 4; dropping any pending bit is harmless because masks 6 and 7 both
            // include 4.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, field 0 is the isFavorite flag: it sets bit 1 and returns true to ask for a
        // rebind.
        if(localFieldId == 0) {
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Sends GiftRecommendFavoriteClick, carrying the model's productViewModel, themeId and
     * themeTitle, through model.events.
     */
    public static final class FavoriteClickAction implements Function0 {
        public RecommendObviRiaItemViewModel model;

        @Override
        public final Object invoke() {
            RecommendObviRiaItemViewModel model = this.model;
            model.events.dispatch(new ProductAction.GiftRecommendFavoriteClick(model.productViewModel, model.themeId, model.themeTitle));
            return null;
        }
    }

    /**
     * Works like FavoriteClickAction but dispatches GiftRecommendClick for a tap on the card
     * itself.
     */
    public static final class ItemClickAction implements Function0 {
        public RecommendObviRiaItemViewModel model;

        @Override
        public final Object invoke() {
            RecommendObviRiaItemViewModel model = this.model;
            model.events.dispatch(new ProductAction.GiftRecommendClick(model.productViewModel, model.themeId, model.themeTitle));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id accepted, and it goes to setModel.
        if (115 == variableId) {
            setModel((RecommendObviRiaItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
