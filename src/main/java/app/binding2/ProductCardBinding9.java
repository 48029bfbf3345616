/*
 * Binds a CategoryShopProductItem into a row that wraps an included product card binding,
 * headerView. executeBindings sets the row's throttled tap action and hands the item's badge state
 * to the included binding, then always flushes that binding through executeBindingsOn.
 * hasPendingBindings, invalidateAll and setLifecycleOwner are forwarded to the included binding,
 * so the pair act as one unit. A tap builds a ShopCategoryEvent from the item and its product
 * response and sends it to the item's dispatcher.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import app.categoryshop2.CategoryShopProductItem;
import app.event3.EntityEventListener;
import app.product.ui.ProductItemState;
import category.shop.action.ShopEvent;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.product.ProductsResponse;
import app.model.ViewClickExtensionsKt;

public final class ProductCardBinding9 extends ConstraintBinding5 {

    /**
     * Two binding slots; the static block declares that slot 0, the root, includes
     * layout_list_card_2 at slot 1.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);

    public ProductClickAction clickAction;

    /**
     * Bits: 0x1 included binding changed, 0x2 item, 0x4 invalidateAll. Starts at 0, so only the
     * mapping constructor, through invalidateAll, schedules the first full bind.
     */
    public long dirtyFlags;

    static {
        String[] layouts = {"layout_list_card_2"};
        includedLayouts.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_list_card_2});
    }

    @Override
    public final void setItem(CategoryShopProductItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CategoryShopProductItem item = this.mItem;
        // Mask 6 is item or invalidateAll; bit 0x1 from the included binding is left out because
        // that binding refreshes itself below.
        long changed = dirtyFlags & 6L;
        ProductItemState state2;
        ProductClickAction clickAction;
        if (changed != 0L && item != null) {
            state2 = item.getBadge();
            clickAction = this.clickAction;
            if (clickAction == null) {
                clickAction = new ProductClickAction();
                this.clickAction = clickAction;
            }
            clickAction.item = item;
        } else {
            state2 = null;
            clickAction = null;
        }
        if (changed != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, contentLayout, clickAction);
            // With a null item, null badge state and a null action are passed, clearing both.
            headerView.setItem(state2);
        }
        // Runs outside the mask so pending changes in the included binding apply even when this
        // row's own bits are clear.
        executeBindingsOn(headerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The row still counts as pending while the included binding has work.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Also invalidates the included binding, so a full rebind refreshes the nested card too.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding registered by setContainedBinding; only its whole-object
        // change, fieldId 0, sets bit 0x1.
        if (localFieldId == 0) {
            ProductReviewBinding badgeHostView = (ProductReviewBinding) object;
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested binding observes with the same lifecycle.
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    public ProductCardBinding9(androidx.databinding.DataBindingComponent fxcomponent, View fview, ConstraintLayout contentLayout, ProductReviewBinding headerView) {
        // Only stores the views; it neither registers the included binding nor marks anything
        // dirty.
        super(fxcomponent, fview, contentLayout, headerView);
    }

    /** The binder mapper's constructor: slot 0 the root (the row's tap), slot 1 the included product card (layout_list_card_2). */
    public ProductCardBinding9(androidx.databinding.DataBindingComponent fxcomponent, View fview) {
        this(fxcomponent, fview, mapBindings(fxcomponent, fview, 2, includedLayouts, null));
    }

    private ProductCardBinding9(androidx.databinding.DataBindingComponent fxcomponent, View fview, Object[] bindings) {
        this(fxcomponent, fview, (ConstraintLayout) bindings[0], (ProductReviewBinding) bindings[1]);
        // setContainedBinding lets the nested binding report changes into this one through
        // onFieldChange slot 0.
        if (headerView != null) {
            setContainedBinding(headerView);
        }
        contentLayout.setTag(null);
        setRootTag(fview);
        invalidateAll();
    }

    public static final class ProductClickAction implements Function0 {
        public CategoryShopProductItem item;

        @Override
        public final Object invoke() {
            CategoryShopProductItem current = item;
            EntityEventListener eventListener = current.getDispatcher();
            // uuid and log property come from the badge's product response; the remaining values
            // come from the item.
            ProductsResponse productRes = current.getBadge().getData();
            String uuid = productRes.getUuid();
            String name = current.getName();
            String logProperty = productRes.getLogProperty();
            int shopUuid = current.getSortOrder();
            int maxCount = current.getMaxCount();
            String extraInfo = current.getName();
            // Argument order: uuid, sort order, max count, name, log property, then the name
            // again.
            eventListener.onEntityUpdated(new ShopEvent.ShopCategoryEvent(uuid, shopUuid, maxCount, name, logProperty, extraInfo));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CategoryShopProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
