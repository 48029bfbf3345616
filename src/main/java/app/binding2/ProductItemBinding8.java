/*
 * Binds a product card to a KeywordItem2 set as its rating variable. The item's product state
 * supplies the image, brand, title, stock count, star ratio, coupon group, shipping text and an
 * included price-info layout. The item's favorite flag picks the heart icon, and two click
 * handlers post events through the item's notifier. setRating and observable changes set bits in
 * dirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then refreshes
 * only the views whose mask matches. The favorite flag is observed in slot 1, and slot 0 routes
 * changes from the price-info binding.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.filter.ShopTemplateEvent;
import app.keyword.KeywordItem2;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.ui.ProductItemState;
import app.profile.ProfileSummary;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

public final class ProductItemBinding8 extends RatingBinding2 {


    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        String[] layouts = {"layout_product_item_price_info_simple"};
        // The inner ConstraintLayout, at index 1, includes layout_product_item_price_info_simple.
        // That layout's binding lands in slot 11 and is handed to the parent as the price-info
        // binding.
        INCLUDES.setIncludes(1, layouts, new int[]{11}, new int[]{R.layout.layout_product_item_price_info_simple});
        VIEW_ID_MAP = new SparseIntArray();
        // cv_image maps to slot 12, which the constructor reads as a CardView.
        VIEW_ID_MAP.put(R.id.cv_image, 12);
    }

    /**
     * Both handlers are created once, on the first rebind with a non-null item. Later rebinds only
     * swap the item they point at.
     */
    public FavoriteClickHandler favoriteHandler;
    public ItemClickHandler itemHandler;
    // 0x1: price info changed, 0x2: favorite changed, 0x4: rating set, 0x8: full rebind
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat containerView;
    public final Group groupView;
    public final AppCompatImageView imageView;
    public final AppCompatImageButton favoriteButton;

    public ProductItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 13 slots, indexed as the casts below show. Slots 0 to 3 and 10 are kept here, slots 4 to
        // 9 and 11 go to the parent, and slot 12 is the mapped card.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDES, VIEW_ID_MAP));
    }

    private ProductItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the included price-info binding, the rating view from slot 7, and
        // five text views from slots 4, 5, 9, 6 and 8, in that order.
        super(bindingComponent, view, (HighlightBinding) bindings[11], (RatingView) bindings[7],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8]);
        CardView cvImage = (CardView) bindings[12];

        if (this.priceInfo != null) this.priceInfo.k = this;
        this.containerView = (LinearLayoutCompat) bindings[0];
        this.containerView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.groupView = (Group) bindings[10];
        this.groupView.setTag(null);
        this.imageView = (AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.favoriteButton = (AppCompatImageButton) bindings[3];
        this.favoriteButton.setTag(null);
        this.ratingView.setTag(null);
        this.brandView.setTag(null);
        this.titleText.setTag(null);
        this.stockView.setTag(null);
        this.priceText.setTag(null);
        this.shippingView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setRating(KeywordItem2 rating) {
        this.rating = rating;
        synchronized (this) {
            // 0x4 marks a new item. The masks 0xc and 0xe both include this bit, so the product
            // fields, the handlers and the favorite icon all refresh.
            dirtyFlags |= 0x4L;
        }
        // property id of the bound variable
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Reached for changes reported in slot 0. It marks 0x1 only when field id 0, meaning a
     * whole-object change, arrives.
     */
    public final boolean onChangePriceInfoState(int fieldId) {
        // field id 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        FavoriteClickHandler favoriteClickHandler;
        KeywordItem2 rating1;
        String ratingProductItemStateTitle;
        ProfileSummary ratingProductItemStateThumbnailState;
        String ratingProductItemStateShippingText;
        String xInsideParenthesis;
        ItemClickHandler itemClickHandler;
        float ratingProductItemStateAdultRatio = 0.0F;
        float larger;
        Drawable drawable;
        String ratingProductItemStateBrandName;
        String ratingProductItemStateImageUrl;
        CharSequence ratingSubtitle;
        boolean ratingProductItemStateIsAdult;
        boolean ratingProductItemStateIsCouponVisible;
        boolean boolean0 = false;
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock lets a change that arrives mid-pass set
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        rating1 = this.rating;


        // 0xe covers the favorite (0x2), item (0x4) and full-rebind (0x8) bits. A lone 0x1 skips
        // this block, so no view in the card is updated, although the price-info pass at the end
        // still runs.
        if ((dirtyFlags & 0xeL) != 0) {


            // For example, toggling favorite sets only 0x2. Since 0x2 & 0xc is zero, the product
            // fields are left untouched while the icon is redrawn below.
            if ((dirtyFlags & 0xcL) != 0) {
                ProductItemState ratingProductItemState;
                int ratingProductItemStateStock;

                if (rating1 != null) {
                    // read rating.productItemState
                    ratingProductItemState = rating1.productItemState;

                    favoriteClickHandler = this.favoriteHandler;
                    if (favoriteClickHandler == null) {
                        favoriteClickHandler = new FavoriteClickHandler();
                        this.favoriteHandler = favoriteClickHandler;
                    }
                    // Handlers are refreshed only for a non-null item. For a null item both stay
                    // null, and null is what the click bindings below receive.
                    favoriteClickHandler.rating = rating1;
                    // read rating.subtitle
                    ratingSubtitle = rating1.subtitle;

                    itemClickHandler = this.itemHandler;
                    if (itemClickHandler == null) {
                        itemClickHandler = new ItemClickHandler();
                        this.itemHandler = itemClickHandler;
                    }
                    itemClickHandler.rating = rating1;

                } else {
                    ratingProductItemState = null;
                    favoriteClickHandler = null;
                    ratingSubtitle = null;
                    itemClickHandler = null;
                }

                if (ratingProductItemState != null) {
                    ratingProductItemStateStock = ratingProductItemState.getStock();
                    ratingProductItemStateTitle = ratingProductItemState.getTitle();
                    ratingProductItemStateBrandName = ratingProductItemState.getBrandName();
                    ratingProductItemStateThumbnailState = ratingProductItemState.getThumbnailState();
                    ratingProductItemStateImageUrl = ratingProductItemState.getImageUrl();
                    ratingProductItemStateAdultRatio = ratingProductItemState.adultRatio;
                    ratingProductItemStateIsAdult = ratingProductItemState.isAdult();
                    ratingProductItemStateIsCouponVisible = ratingProductItemState.isCouponAvailable();
                    ratingProductItemStateShippingText = ratingProductItemState.shippingText;
                } else {
                    ratingProductItemStateAdultRatio = 0.0F;
                    ratingProductItemStateIsCouponVisible = false;
                    ratingProductItemStateStock = 0;
                    ratingProductItemStateIsAdult = false;
                    ratingProductItemStateShippingText = null;
                    ratingProductItemStateImageUrl = null;
                    ratingProductItemStateTitle = null;
                    ratingProductItemStateBrandName = null;
                    ratingProductItemStateThumbnailState = null;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (ratingProductItemStateIsAdult) {
                        dirtyFlags |= 640;
                    } else {
                        dirtyFlags |= 320;
                    }
                }

                // The stock count is formatted into format_decimal_inside_parenthesis. For
                // example, a stock of 3 is passed as Integer 3, and a missing product state
                // formats 0.
                xInsideParenthesis = String.format(this.stockView.getResources().getString(R.string.format_decimal_inside_parenthesis), Integer.valueOf(ratingProductItemStateStock));


                // Adult items use default_space_2 and others use default_space_4. getDimension
                // returns the value in pixels.
                larger = this.stockView.getResources().getDimension(
                        (ratingProductItemStateIsAdult) ? R.dimen.default_space_2 : R.dimen.default_space_4);
            } else {
                ratingProductItemStateAdultRatio = 0.0F;
                larger = 0.0F;
                ratingProductItemStateIsAdult = false;
                ratingProductItemStateIsCouponVisible = false;
                xInsideParenthesis = null;
                ratingProductItemStateShippingText = null;
                ratingProductItemStateImageUrl = null;
                favoriteClickHandler = null;
                ratingSubtitle = null;
                itemClickHandler = null;
                ratingProductItemStateTitle = null;
                ratingProductItemStateBrandName = null;
                ratingProductItemStateThumbnailState = null;
            }


            // read rating.favorite
            ObservableBoolean favorite = rating1 != null ? rating1.favorite : null;
            // Re-registers slot 1 on the current item's favorite flag, so a later toggle reaches
            // onChangeRatingFavorite. For a null item, null is passed.
            updateRegistration(1, favorite);


            if (favorite != null) {
                boolean0 = favorite.get();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (boolean0) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            // The filled heart is used when favorite is true. The outlined heart is used
            // otherwise, which includes the case of no item or no flag.
            if (boolean0) {
                drawable = DrawableUtils.getDrawable(this.favoriteButton.getContext(), R.drawable.icon_favorite_fill_shadow_p_5);
            } else {
                drawable = DrawableUtils.getDrawable(this.favoriteButton.getContext(), R.drawable.icon_favorite_border_shadow_p_5);
            }
        } else {
            larger = 0.0F;
            ratingProductItemStateIsAdult = false;
            ratingProductItemStateIsCouponVisible = false;
            ratingProductItemStateTitle = null;
            ratingProductItemStateBrandName = null;
            ratingProductItemStateShippingText = null;
            ratingProductItemStateImageUrl = null;
            drawable = null;
            ratingSubtitle = null;
            itemClickHandler = null;
            xInsideParenthesis = null;
            ratingProductItemStateThumbnailState = null;
            favoriteClickHandler = null;
        }
        // Shipping is visible only when the item bits (0xc) are set and the item is adult, and
        // then it follows the coupon flag. For example, adult with coupon true gives true, and a
        // non-adult item gives false.
        boolean shippingVisible = (dirtyFlags & 0xcL) != 0 && ratingProductItemStateIsAdult ? ratingProductItemStateIsCouponVisible : false;


        if ((dirtyFlags & 0x8L) != 0) {

            // The price-info highlight is a constant true, so it is set only on a full rebind.
            this.priceInfo.setHighlighted(true);
        }
        // Every value read from the product state is applied only under 0xc, which means a new
        // item or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            this.priceInfo.setItem(ratingProductItemStateThumbnailState);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.containerView, itemClickHandler);
            ViewBindingsKt.bindVisibility(this.groupView, ratingProductItemStateIsCouponVisible);
            // The placeholder drawable is passed for both drawable arguments of loadImage, with
            // center_crop as the scale mode.
            ViewBindingsKt.loadImage(this.imageView, ratingProductItemStateImageUrl, "center_crop",
                    DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteClickHandler);
            // The adult ratio goes to the star view. It is 0 when the product state is null.
            ViewBindingsKt.addStarView(this.ratingView, ratingProductItemStateAdultRatio);
            TextBindingAdapter.setText(this.brandView, ratingProductItemStateBrandName);
            TextBindingAdapter.setText(this.titleText, ratingProductItemStateTitle);
            // The dimension chosen above is applied to the stock view before its text is set.
            DimenUtils.setDimension(this.stockView, larger);
            TextBindingAdapter.setText(this.stockView, xInsideParenthesis);
            TextBindingAdapter.setText(this.priceText, ratingSubtitle);
            TextBindingAdapter.setText(this.shippingView, ratingProductItemStateShippingText);
            ViewBindingsKt.bindVisibility(this.shippingView, shippingVisible);
        }
        // The icon is set under 0xe, so a favorite toggle, a new item or a full rebind each
        // redraws it.
        if ((dirtyFlags & 0xeL) != 0) {

            this.favoriteButton.setImageDrawable(drawable);
        }
        // The included price-info binding runs its pending work at the end of every pass, even
        // when none of this binding's masks matched.
        this.priceInfo.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.priceInfo.o()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. 0x8 alone reaches every branch, because each mask includes it.
            dirtyFlags = 0x8L;
        }
        // Invalidates the included price-info binding too, so its views are rebuilt on the same
        // full rebind.
        this.priceInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes changes from the price-info binding, and slot 1 routes the favorite flag
        // registered in executeBindings.
        switch (localFieldId) {
            case 0:
                HighlightBinding changedPriceInfo = (HighlightBinding) object;
                return onChangePriceInfoState(fieldId);
            case 1:
                return onChangeRatingFavorite((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRatingFavorite
            (ObservableBoolean RatingFavorite, int fieldId) {
        // Marks 0x2, which only the 0xe mask includes. The favorite icon is redrawn, and the
        // product fields gated by 0xc are skipped.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * Favorite tap. Through the item's notifier it posts a ShopItemFourth action built from the
     * template type, the timestamp, the product and template positions, the item itself, its title
     * and the product response uuid.
     */
    public static final class FavoriteClickHandler implements Function0 {
        public KeywordItem2 rating;

        @Override
        public final Object invoke() {
            KeywordItem2 rating = this.rating;
            rating.notifier.post(new ShopTemplateEvent.ShopItemAction.ShopItemFourth(
                    rating.template.getType(),
                    rating.timestamp,
                    rating.productItemState.getPosition(),
                    rating.template.getPosition(),
                    rating,
                    rating.title,
                    rating.productItemState.getProductResponse().getUuid()));
            return null;
        }
    }

    /**
     * Card tap. Through the item's notifier it posts a ShowroomLog event carrying the template,
     * the timestamp, both positions, the title and the product state.
     */
    public static final class ItemClickHandler implements Function0 {
        public KeywordItem2 rating;

        @Override
        public final Object invoke() {
            KeywordItem2 rating = this.rating;
            rating.notifier.post(new ShopTemplateEvent.ShowroomLog(
                    rating.template,
                    rating.timestamp,
                    rating.productItemState.getPosition(),
                    rating.template.getPosition(),
                    rating.title,
                    rating.productItemState));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted, the same id that setRating announces. Other ids return
        // false.
        if (115 == variableId) {
            setRating((KeywordItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
