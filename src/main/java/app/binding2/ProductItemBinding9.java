/*
 * Binds one ranked product card (rank badge, rounded image, title, description, price-info include
 * and favorite button), all taken from a MireTecProductItem and its category object. setViewModel
 * marks bit 0x2 and requests a rebind; the category's selected-state observable is registered at
 * slot 0 so a favorite toggle sets bit 0x1; invalidateAll sets 0x4. executeBindings recomputes the
 * favorite icon on any bit, but text, image, rank and click handlers only on 0x2 or 0x4. The two
 * click handlers are kept in fields and retargeted to the current item on each bind.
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

import app.home.action.HomeAction;

import app.miretec.MireTecProductItem;

import drawables.DrawableUtils;

import app.event3.EntityEventListener;

import kr.zalnobex.me.idus.R;

import app.profile.ProfileSummary;

import jt0.ProductItemWithState;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding9 extends ItemCouponBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeLayout = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewIdMap;

    static {
        String[] layouts = {"layout_product_item_price_info"};
        // Index 4, the price layout, includes the price info layout, whose binding lands at index
        // 7.
        includeLayout.setIncludes(4, layouts, new int[]{7}, new int[]{R.layout.layout_product_item_price_info});
        viewIdMap = new SparseIntArray();
        // The image card has no binding tag and is found by its id, at index 8.
        viewIdMap.put(R.id.cv_image, 8);
    }

    public FavoriteToggleHandler favoriteHandler;
    public ItemClickHandler clickHandler;
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;
    public final AppCompatImageButton favoriteButton;
    public final AppCompatTextView priceText;
    public final TagFlowBinding priceInfoBinding;

    public ProductItemBinding9(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, view, 9, includeLayout, viewIdMap));
    }

    private ProductItemBinding9(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The superclass gets the icon at index 1, the title at 5 and the subtitle at 6.
        super(view,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                bindingComponent);

        CardView imageCard = (CardView) bindings[8];
        this.iconView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.favoriteButton = (AppCompatImageButton) bindings[2];
        this.favoriteButton.setTag(null);
        this.priceText = (AppCompatTextView) bindings[3];
        this.priceText.setTag(null);
        LinearLayoutCompat priceLayout = (LinearLayoutCompat) bindings[4];
        priceLayout.setTag(null);
        this.priceInfoBinding = (TagFlowBinding) bindings[7];
        if (this.priceInfoBinding != null) {
            // Contained so its rebind requests go through this binding.
            setContainedBinding(this.priceInfoBinding);
        }
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(MireTecProductItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // 115 is the BR id that setVariable also accepts, so observers of this property are
        // notified.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; changes that land during the pass set new bits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MireTecProductItem viewModel = this.viewModel;
        // Any of the three bits; a favorite-only change (0x1) enters here but skips the
        // item-dependent part below.
        long favoriteFlags = dirtyFlags & 7L;
        Function0 itemAction = null;
        Drawable favoriteDrawable;
        String title;
        String description;
        int rankColor;
        String imageUrl;
        ProfileSummary priceInfo;
        String rankText;
        Function0 favoriteAction;
        if (favoriteFlags != 0L) {
            ProductItemWithState category;
            if (viewModel != null) {
                category = viewModel.getCategory();
            } else {
                category = null;
            }
            ObservableBoolean favoriteField;
            if (category != null) {
                favoriteField = category.getSelectedState();
            } else {
                favoriteField = null;
            }
            // Passing the current field, or null when there is no item or category, moves the slot
            // 0 listener to it; null drops any earlier listener.
            updateRegistration(0, favoriteField);
            boolean favorite;
            if (favoriteField != null) {
                favorite = favoriteField.get();
            } else {
                favorite = false;
            }
            if (favoriteFlags != 0L) {
                dirtyFlags |= favorite ? 16L : 8L;
            }
            // A favorite of true picks the filled icon; false or a missing field picks the outline
            // icon.
            favoriteDrawable = DrawableUtils.getDrawable(favoriteButton.getContext(),
                    favorite ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
            // Item data is read only for 0x2 or 0x4; with just 0x1 these locals stay null and are
            // not applied below.
            long itemFlags = dirtyFlags & 6L;
            if (itemFlags != 0L && category != null) {
                title = category.getTitle();
                priceInfo = category.getPrice();
                // The image URL comes from the category's subtitle getter.
                imageUrl = category.getSubtitle();
                description = category.getDescription();
            } else {
                priceInfo = null;
                imageUrl = null;
                description = null;
                title = null;
            }
            if (itemFlags != 0L) {
                ItemClickHandler itemClickHandler;
                int index;
                if (viewModel != null) {
                    // Handlers are created once per binding and reused; pointing their info at the
                    // current item keeps a recycled card from acting on a previous item.
                    FavoriteToggleHandler toggleHandler = this.favoriteHandler;
                    itemAction = toggleHandler;
                    if (itemAction == null) {
                        toggleHandler = new FavoriteToggleHandler();
                        itemAction = toggleHandler;
                        this.favoriteHandler = toggleHandler;
                    }
                    toggleHandler.info = viewModel;
                    itemClickHandler = this.clickHandler;
                    if (itemClickHandler == null) {
                        itemClickHandler = new ItemClickHandler();
                        this.clickHandler = itemClickHandler;
                    }
                    itemClickHandler.info = viewModel;
                    index = viewModel.getIndex();
                } else {
                    // Without an item both click targets end up null, clearing the listeners.
                    index = 0;
                    itemClickHandler = null;
                }
                // Example: index 0 gives rank text 1 and orange_500; index 3 gives 4 and
                // color_111111.
                int rank = index + 1;
                // the first three ranks are highlighted
                int topRank;
                if (index < 3) {
                    topRank = 1;
                } else {
                    topRank = 0;
                }
                if (itemFlags != 0L) {
                    dirtyFlags |= topRank != 0 ? 64L : 32L;
                }
                rankText = String.valueOf(rank);
                rankColor = androidx.databinding.ViewDataBinding.getColorFromResource(priceText, topRank != 0 ? R.color.orange_500 : R.color.color_111111);
                // itemAction held the favorite toggle handler until now; the swap gives the
                // favorite button the toggle and the card root the item click.
                favoriteAction = itemAction;
                itemAction = itemClickHandler;
            } else {
                favoriteAction = null;
                rankColor = 0;
                rankText = null;
            }
        } else {
            favoriteAction = null;
            rankText = null;
            priceInfo = null;
            favoriteDrawable = null;
            description = null;
            title = null;
            imageUrl = null;
            rankColor = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {
            AppCompatImageView iconView = this.iconView;
            // Both image slots get the same placeholder drawable; with no category the URL is
            // null.
            ViewBindingsKt.loadRoundedImage(iconView, imageUrl, "center_crop", DrawableUtils.getDrawable(iconView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.placeholder), null, null, null, null);
            // A delay of 0 is passed to the throttled click helper for both the root and the
            // favorite button.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, itemAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteAction);
            TextBindingAdapter.setText(this.priceText, rankText);
            this.priceInfoBinding.setHeader(priceInfo);
            TextBindingAdapter.setText(this.titleView, title);
            ViewBindingsKt.setNonBreakingText(this.subtitleView, description);
            // setBackgroundTintList exists only from API 21, so older builds keep the badge
            // background untinted.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.priceText.setBackgroundTintList(ColorStateList.valueOf(rankColor));
            }
        }
        // The favorite icon is set on any bit, so a favorite toggle updates it without rebinding
        // the rest.
        if ((dirtyFlags & 7L) != 0L) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }
        // The price include runs after setHeader so it binds the new value in this pass.
        executeBindingsOn(priceInfoBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if own bits remain or the price include has its own.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (priceInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full rebind bit; the price include is invalidated as well.
            dirtyFlags = 4L;
        }
        this.priceInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the favorite observable; a whole-object change (field id 0) sets bit 0x1,
        // anything else returns false.
        if (localFieldId == 0) {
            ObservableBoolean favoriteField = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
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

    /**
     * Favorite button action: forwards to the item's sendClickEvent; info must be set before
     * invoke.
     */
    public static final class FavoriteToggleHandler implements Function0 {
        public MireTecProductItem info;

        @Override
        public final Object invoke() {
            info.sendClickEvent();
            return null;
        }
    }

    /**
     * Card click action: gathers the product uuid, shop name, name, image URL, index, section id
     * and badge into a ProductDetailAction and hands it to the item's click handler. info, its
     * click handler and its category must be non-null.
     */
    public static final class ItemClickHandler implements Function0 {
        public MireTecProductItem info;

        @Override
        public final Object invoke() {
            MireTecProductItem viewModel = info;
            EntityEventListener clickListener = viewModel.getClickHandler();
            ProductItemWithState category = viewModel.getCategory();
            String productUuid = category.getProductUuid();
            String shopName = category.getShopName();
            String name = viewModel.getName();
            String imageUrl = viewModel.getImageUrl();
            int index = viewModel.getIndex();
            int sectionId = viewModel.getSectionId();
            String badge = category.getBadge();
            // A missing badge is sent as an empty string.
            String badgeText = badge == null ? "" : badge;
            clickListener.onEntityUpdated(new HomeAction.ProductDetailAction(index, sectionId, productUuid, shopName, name, imageUrl, badgeText));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted; any other id returns false so the caller knows nothing was set.
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((MireTecProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
