/*
 * Binds a product card to an ImageItemModel: an image, two titles, a favorite icon and an included
 * price-info layout. The favorite icon is kept in step with the model's observable favorite flag.
 * setModel, invalidateAll and favorite changes set bits in dirtyFlags. executeBindings takes and
 * clears them, re-registers the favorite field, and rebinds the card on a new model or full
 * rebind. On a favorite-only change it swaps just the icon, and in every pass it ends by flushing
 * the included binding. The root and the favorite icon get two reusable Function0 actions that
 * post cart and shop-item events to the model's event notifier.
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
import androidx.lifecycle.LifecycleOwner;

import app.filter.ShopTemplateEvent;
import app.gift.purchase.ImageItemModel;
import kotlin.jvm.functions.Function0;
import app.profile.ProfileSummary;
import shopitem.EngravingStyle;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding18 extends ImageTextBinding19 {

    /**
     * Child binding for the included price-info layout; invalidateAll, hasPendingBindings and
     * executeBindings all pass through to it.
     */
    public final TagFlowBinding priceInfo;

    public final AppCompatTextView titleText8;

    public final ConstraintLayout root;

    public final AppCompatImageView imageView4;

    /**
     * Created on the first bind that has a model, then pointed at each later model; it is attached
     * to the root, while purchaseAction is attached to the favorite icon.
     */
    public ShareClickAction shareAction;

    public WishClickAction purchaseAction;

    /**
     * Bit 1 marks a favorite change, 2 a new model and 4 a full rebind; 8 and 16 record favorite
     * false or true during executeBindings.
     */
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includedLayoutNames = {"layout_product_item_price_info"};
        // The root's bindings have 8 slots in total.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
        // The included price-info layout goes into slot 5.
        includes.setIncludes(0, includedLayoutNames, new int[]{5}, new int[]{kr.zalnobex.me.idus.R.layout.layout_product_item_price_info});
        sIncludes = includes;
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewsWithIds = sViewsWithIds;
        // Views with these ids are mapped into slots 6 and 7.
        viewsWithIds.put(kr.zalnobex.me.idus.R.id.cv_image, 6);
        viewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_purchase_date, 7);
    }

    public ProductItemBinding18(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding18(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (the image) and slot 4 (titleText) go to the parent; slots 0, 2 and 3 become the
        // root, the favorite icon and titleText8 below.
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], bindingComponent);

        this.dirtyFlags = -1L;

        this.imageView.setTag(null);
        ConstraintLayout versionContainerView8 = (ConstraintLayout) bindings[0];
        this.root = versionContainerView8;
        versionContainerView8.setTag(null);
        this.priceInfo = (TagFlowBinding) bindings[5];
        TagFlowBinding commerceInfoView8 = this.priceInfo;
        if (commerceInfoView8 != null) {
            // Registers the include as a contained binding, so its rebind requests go through this
            // binding.
            setContainedBinding(commerceInfoView8);
        }
        AppCompatImageView wishIcon8 = (AppCompatImageView) bindings[2];
        this.imageView4 = wishIcon8;
        wishIcon8.setTag(null);
        AppCompatTextView titleText82 = (AppCompatTextView) bindings[3];
        this.titleText8 = titleText82;
        titleText82.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setModel(ImageItemModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageItemModel imageItemModel = this.model;
        // 0x1: favorite flag changed, 0x2: model changed, 0x4: full rebind
        long modelOrFavoriteDirty = dirtyFlag & 7L;
        int height = 0;
        ShareClickAction click8 = null;
        String title;
        WishClickAction purchase8;
        Drawable drawableFavorite;
        ProfileSummary header;
        String imageUrl;
        String nonBreakNameText;
        if (modelOrFavoriteDirty != 0L) {
            // Model data and actions are read only on bit 2 or 4. A favorite-only pass leaves them
            // null, and the block that uses them is skipped in that case.
            if ((dirtyFlag & 6L) != 0L && imageItemModel != null) {
                title = imageItemModel.title;
                // The model's heightDp, or 0 when there is no model; it becomes the root's height
                // below.
                height = imageItemModel.heightDp;
                purchase8 = this.purchaseAction;
                if (purchase8 == null) {
                    purchase8 = new WishClickAction();
                    this.purchaseAction = purchase8;
                }
                purchase8.value = imageItemModel;
                click8 = this.shareAction;
                if (click8 == null) {
                    click8 = new ShareClickAction();
                    this.shareAction = click8;
                }
                click8.value = imageItemModel;
            } else {
                height = 0;
                click8 = null;
                title = null;
                purchase8 = null;
            }
            EngravingStyle style = (imageItemModel != null ? imageItemModel.style : null);
            ObservableBoolean favoriteField = (style != null ? style.favorite : null);

            // Local field 0 tracks the current model's favorite field, or is cleared when there is
            // none, so onFieldChange only hears the bound model.
            updateRegistration(0, favoriteField);
            boolean boolFavorite = false;
            if (favoriteField != null) {
                boolFavorite = favoriteField.get();
            }

            if (modelOrFavoriteDirty != 0L) {
                // Example: favorite true sets bit 16 and false sets bit 8; neither bit is read
                // again in this method.
                dirtyFlag |= boolFavorite ? 0x10L : 8L;
            }

            // Recomputed on every dirty pass; false, or no field at all, gives the border icon and
            // true gives the filled one.
            drawableFavorite = DrawableUtils.getDrawable(this.imageView4.getContext(), boolFavorite ? kr.zalnobex.me.idus.R.drawable.icon_favorite_fill_shadow_p5_24dp : kr.zalnobex.me.idus.R.drawable.icon_favorite_border_shadow_p5_24dp);

            if ((dirtyFlag & 6L) != 0L && style != null) {
                nonBreakNameText = style.text;
                header = style.profile;
                imageUrl = style.imageUrl;
            } else {
                header = null;
                nonBreakNameText = null;
                imageUrl = null;
            }
        } else {
            nonBreakNameText = null;
            drawableFavorite = null;
            header = null;
            title = null;
            purchase8 = null;
            imageUrl = null;
        }
        if ((dirtyFlag & 6L) != 0L) {
            ViewBindingsKt.loadImage(this.imageView, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(this.imageView.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.imageView.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    false);
            // Example: heightDp 200 passes 200 to setHeightDp for the root, while a pass without a
            // model passes 0.
            ViewBindingsKt.setHeightDp(this.root, height);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, click8);
            // Hands the style's profile, or null when there is no style, to the price-info child.
            this.priceInfo.setHeader(header);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView4, purchase8);
            this.titleText8.setText(title);
            ViewBindingsKt.setNonBreakingText(this.titleText, nonBreakNameText);
        }
        // Any of bits 1, 2 or 4 updates the icon, so a favorite toggle alone (flags 1) only swaps
        // this drawable.
        if ((dirtyFlag & 7L) != 0L) {
            this.imageView4.setImageDrawable(drawableFavorite);
        }
        // Runs on every pass, even when nothing here was dirty, so pending changes in the
        // price-info child are flushed in the same pass.
        this.priceInfo.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The child is invalidated too, so a full rebind also refreshes the price-info layout.
        this.priceInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the child alone still reports this
        // binding as pending.
        if (this.priceInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return fieldFavorite((ObservableBoolean) obj, fieldId);
        }
        return false;
    }

    private boolean fieldFavorite(ObservableBoolean observableBoolean, int fieldId) {
        // Only field id 0, a whole-value change, marks the favorite dirty; returning true asks
        // ViewDataBinding for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * Root click. invoke needs value.style to be non-null. It posts CartAdded with the product
     * uuid, position, count and style title.
     */
    public static final class ShareClickAction implements Function0 {
        public ImageItemModel value;

        @Override
        public final Object invoke() {
            ImageItemModel item = this.value;
            EngravingStyle style;
            item.eventNotifier
                    .onEntityUpdated(
                            new ShopTemplateEvent.CartAction.CartAdded((style = item.style).getProductUuid(),
                                    item.position,
                                    item.count,
                                    style.title)
                    );

            return null;
        }
    }

    /**
     * Favorite-icon click. invoke needs value.shopTemplate and value.style to be non-null. It
     * posts ShopItemThird with the template type, the style, position, count and style title.
     */
    public static final class WishClickAction implements Function0 {
        public ImageItemModel value;

        @Override
        public final Object invoke() {
            ImageItemModel item = this.value;
            EngravingStyle style;
            item.eventNotifier.onEntityUpdated(
                    new ShopTemplateEvent.ShopItemAction.ShopItemThird(
                            item.shopTemplate.templateType,
                            style = item.style,
                            item.position,
                            item.count,
                            style.title));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setModel((ImageItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
