/*
 * Binds a ranked shop product item to a card: image, title, label, a rank number tinted by
 * position, a favorite button whose icon follows an observable flag, and an included price-info
 * child binding. Three dirty bits drive executeBindings: 0x1 when the favorite flag changes, 0x2
 * when setItem replaces the item and 0x4 for a full rebind. A favorite toggle redraws only the
 * button icon, while item or full rebinds refresh every view. Two lazily created click actions are
 * repointed at the item on each item rebind and turn taps into template events for the item's
 * listener.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;

import app.filter.ShopTemplateEvent;
import app.filter.TemplateState;
import miretec.MireTecProductItem;
import engraving.EngravingStyle;
import app.event3.EntityEventListener;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import app.profile.ProfileSummary;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding7 extends ImageTwoTextBinding {
    /**
     * Ten binding slots; slot 4, the LinearLayoutCompat, hosts the price-info include whose
     * binding lands in slot 8.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        String[] strings = new String[] {"layout_product_item_price_info"};
        INCLUDES.setIncludes(4, strings, new int[] {8}, new int[] {R.layout.layout_product_item_price_info});
        sViewsWithIds = new SparseIntArray();
        // The image card is the one view located by id, in slot 9.
        sViewsWithIds.put(R.id.cv_image, 9);
    }

    /**
     * Both actions are created on the first item rebind with a non-null item and reused
     * afterwards.
     */
    public ProductCartAction mProductClickAction;
    public FavoriteClickAction mFavoriteClickAction;
    // Pending-change bits; 0x4 requests a full rebind.
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mContainer;
    public final AppCompatImageButton mFavoriteButton;
    public final AppCompatTextView mCountText;
    /**
     * Included child binding; its own pending work runs at the end of every executeBindings pass.
     */
    public final TagFlowBinding mPriceInfo;
    public final ImpressionBoundView mImpression;

    public ProductItemBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    private ProductItemBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], bindingComponent);
        CardView imageCard = (CardView) bindings[9];
        this.imageView.setTag(null);
        mContainer = (ConstraintLayout) bindings[0];
        mContainer.setTag(null);
        mFavoriteButton = (AppCompatImageButton) bindings[2];
        mFavoriteButton.setTag(null);
        mCountText = (AppCompatTextView) bindings[3];
        mCountText.setTag(null);
        ((LinearLayoutCompat) bindings[4]).setTag(null);
        mPriceInfo = (TagFlowBinding) bindings[8];
        // setContainedBinding links the child to this binding as its parent; the null check covers
        // an absent include.
        if (mPriceInfo != null) {
            setContainedBinding(mPriceInfo);
        }
        mImpression = (ImpressionBoundView) bindings[7];
        mImpression.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and also invalidates the child, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public final void setItem(MireTecProductItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 selects the item-derived views and the click actions, and it also recomputes
            // the favorite drawable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MireTecProductItem item = this.item;
        // Mask 7 is any of the three bits; every such pass re-reads the favorite flag, because the
        // drawable depends on it whichever bit fired.
        long likedOrItemDirty = dirtyFlags & 7L;
        FavoriteClickAction itemFavoriteClickAction = null;
        Drawable favoriteDrawable;
        String subtitle;
        String title;
        ProfileSummary priceInfo;
        ProductCartAction itemProductCartAction;
        String positionText;
        int countTextColor;
        String imageUrl;
        if (likedOrItemDirty != 0L) {
            EngravingStyle impressionLogger;
            if (item != null) {
                impressionLogger = item.getImpressionLogger();
            } else {
                impressionLogger = null;
            }
            ObservableBoolean isLiked;
            if (impressionLogger != null) {
                isLiked = impressionLogger.getFavorite();
            } else {
                isLiked = null;
            }
            // Slot 0 follows the favorite flag of the current impression logger; with a null item
            // or logger the slot is unregistered and the flag reads false.
            updateRegistration(0, isLiked);
            boolean liked;
            if (isLiked != null) {
                liked = isLiked.get();
            } else {
                liked = false;
            }
            if (likedOrItemDirty != 0L) {
                dirtyFlags |= liked ? 16L : 8L;
            }
            // The filled icon is used when liked, the border icon otherwise.
            favoriteDrawable = DrawableUtils.getDrawable(mFavoriteButton.getContext(),
                    liked ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
            // Mask 6 leaves out the favorite bit; for example a favorite toggle alone gives flags
            // 1, so 1 & 6 is zero, and the text and image values stay null and are also not
            // applied below.
            long itemDirty = dirtyFlags & 6L;
            if (itemDirty != 0L && impressionLogger != null) {
                subtitle = impressionLogger.getLabel();
                title = impressionLogger.getProductName();
                priceInfo = null; // EngravingStyle (the listed model) holds no price: the price child keeps a null header
                imageUrl = impressionLogger.getProductThumbnailUrl();
            } else {
                subtitle = null;
                title = null;
                priceInfo = null;
                imageUrl = null;
            }
            if (itemDirty != 0L) {
                int itemPosition;
                if (item != null) {
                    itemProductCartAction = mProductClickAction;
                    if (itemProductCartAction == null) {
                        itemProductCartAction = new ProductCartAction();
                        mProductClickAction = itemProductCartAction;
                    }
                    itemProductCartAction.product = item;
                    itemFavoriteClickAction = mFavoriteClickAction;
                    if (itemFavoriteClickAction == null) {
                        itemFavoriteClickAction = new FavoriteClickAction();
                        mFavoriteClickAction = itemFavoriteClickAction;
                    }
                    itemFavoriteClickAction.product = item;
                    itemPosition = item.getPosition();
                } else {
                    itemProductCartAction = null;
                    itemPosition = 0;
                }
                // The rank text is one-based; for example position 0 shows 1 and position 3 shows
                // 4.
                int displayPosition = itemPosition + 1;
                // Positions 0 to 2, the first three ranks, get the orange tint and later ones
                // color_111111; a null item counts as position 0 and shows 1 in orange.
                boolean isTopRank = itemPosition < 3;
                if (itemDirty != 0L) {
                    dirtyFlags |= isTopRank ? 64L : 32L;
                }
                positionText = String.valueOf(displayPosition);
                AppCompatTextView countText;
                int colorRes;
                if (isTopRank) {
                    countText = mCountText;
                    colorRes = R.color.orange_500;
                } else {
                    countText = mCountText;
                    colorRes = R.color.color_111111;
                }
                // Resolves the chosen color resource into a color int through the count text view,
                // used below as its background tint.
                countTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(countText, colorRes);
            } else {
                positionText = null;
                itemProductCartAction = null;
                countTextColor = 0;
            }
        } else {
            subtitle = null;
            title = null;
            favoriteDrawable = null;
            priceInfo = null;
            positionText = null;
            itemProductCartAction = null;
            imageUrl = null;
            countTextColor = 0;
        }
        // Applied only on item or full rebinds; on a favorite-only pass the nulls computed above
        // are never written.
        if ((dirtyFlags & 6L) != 0L) {
            AppCompatImageView imageView = this.imageView;
            ViewBindingsKt.loadRoundedImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), null, null, null, null);
            // The container receives the FavoriteClickAction and the favorite button the
            // ProductCartAction, each null when the item is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, mContainer, itemFavoriteClickAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, mFavoriteButton, itemProductCartAction);
            TextBindingAdapter.setText(mCountText, positionText);
            mPriceInfo.setHeader(priceInfo);
            // The whole item, null included, is handed to the impression view as its trackable.
            mImpression.setImpressionTrackable(item);
            TextBindingAdapter.setText(this.titleView, title);
            ViewBindingsKt.setNonBreakingText(this.subtitleView, subtitle);
            // Background tint lists need API 21, so older builds keep the default background.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                mCountText.setBackgroundTintList(ColorStateList.valueOf(countTextColor));
            }
        }
        // Mask 7 matches the condition under which the drawable was computed, so the icon is
        // replaced on every pass that recomputed it.
        if ((dirtyFlags & 7L) != 0L) {
            mFavoriteButton.setImageDrawable(favoriteDrawable);
        }
        // Expansion is set only on the full-rebind bit, so it is applied once per invalidateAll
        // rather than on every item change.
        if ((dirtyFlags & 4L) != 0L) {
            mPriceInfo.setExpanded(true);
        }
        // Runs the child's pending bindings, including the header and expansion just set.
        executeBindingsOn(mPriceInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change inside the price-info child also keeps this binding pending.
        if (mPriceInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        mPriceInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Field id 0 means the ObservableBoolean changed; only bit 0x1 is set, which limits
            // the next pass to the icon.
            ObservableBoolean isLiked = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public static final class ProductCartAction implements Function0 {
        public MireTecProductItem product;

        @Override
        public final Object invoke() {
            // Collects the template type, product and item ids, both positions, the image URL, the
            // impression logger and its label into one ShopItemFirst event for the item's
            // listener; the template and logger are dereferenced without checks.
            MireTecProductItem item = product;
            EntityEventListener listener = item.getListener();
            TemplateState template = item.getTemplate();
            ZalnoTraTemplateType templateType = template.getType();
            Long productId = item.getProductId();
            int position = item.getPosition();
            int templatePosition = template.getPosition();
            long itemId = item.getItemId();
            EngravingStyle impressionLogger = item.getImpressionLogger();
            String imageUrl = item.getImageUrl();
            String trackingKey = impressionLogger.getLabel();
            listener.onEntityUpdated(new ShopTemplateEvent.ShopItemAction.ShopItemFirst(templateType, productId, position, templatePosition, itemId, imageUrl, impressionLogger, trackingKey));
            return null;
        }
    }

    public static final class FavoriteClickAction implements Function0 {
        public MireTecProductItem product;

        @Override
        public final Object invoke() {
            // Builds a ProductClicked event from the whole template, the ids, both positions, the
            // logger's product uuid, the image URL and the label, and sends it to the item's
            // listener.
            MireTecProductItem item = product;
            TemplateState template = item.getTemplate();
            EngravingStyle impressionLogger = item.getImpressionLogger();
            item.getListener().onEntityUpdated(new ShopTemplateEvent.TemplateAction.ProductClicked(template, item.getProductId(), item.getPosition(), template.getPosition(), item.getItemId(), impressionLogger.getProductUuid(), item.getImageUrl(), impressionLogger.getLabel()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled, through setItem.
        if (115 == variableId) {
            setItem((MireTecProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
