/*
 * Binds a ShopProductItem to a frame that wraps one included product layout. setItem stores the
 * item and marks it dirty; executeBindings then hands the item's product to the included binding
 * and installs a throttled click action on the frame. Pending work is a bit set guarded by
 * synchronizing on the binding: 1 for a change reported by the included binding, 2 for a new item,
 * 4 for a full invalidate. A click runs CarouselClickAction, which sends a ShopSortEvent through
 * the item's event notifier.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.u41;

import kotlin.jvm.functions.Function0;

import category.shop.action.ShopEvent;
import shopitem.ShopProductItem;
import app.model.ViewClickExtensionsKt;

public final class CategoryShopProductItemBinding extends SingleItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    /**
     * Reused across binds: executeBindings creates it once and afterwards only replaces its item,
     * so the frame keeps receiving the same action object.
     */
    public CarouselClickAction clickAction;

    /**
     * The constructor sets -1, but its closing invalidateAll immediately replaces that with 4.
     */
    public long dirtyFlags;

    public final FrameLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        INCLUDED_LAYOUTS = includedLayouts;
        String[] strArr = {"layout_category_shop_product_item"};
        // Root slot 0 declares one include, layout_category_shop_product_item, placed at binding
        // slot 1, so mapBindings builds that child binding there.
        includedLayouts.setIncludes(0, strArr, new int[]{1}, new int[]{kr.zalnobex.me.idus.R.layout.layout_category_shop_product_item});
    }

    public CategoryShopProductItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two slots are mapped: 0 for the root frame and 1 for the included product binding.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, INCLUDED_LAYOUTS, null));
    }

    private CategoryShopProductItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TitleBinding3) bindings[1]);
        this.dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.productLayout;
        if (viewDataBinding != null) {
            // Makes this binding the container of the included one, so rebind requests from the
            // child are routed through this binding.
            setContainedBinding(viewDataBinding);
        }
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding2.SingleItemBinding
    public final void setItem(ShopProductItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 2 marks a new item; notifyPropertyChanged(115) tells observers of this binding
            // that variable 115 changed, and requestRebind schedules executeBindings.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        CarouselClickAction carouselClickAction;
        long dirty;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShopProductItem item = this.mItem;
        u41 model = null;
        // Mask 6 covers a new item (2) or a full invalidate (4). With neither, or with a null
        // item, the model and the click action stay null. Example: setItem(x) leaves dirty = 2, 2
        // & 6 = 2, so both are taken from x.
        if ((dirty & 6) == 0 || item == null) {
            carouselClickAction = null;
        } else {
            model = item.product;
            CarouselClickAction currentAction = this.clickAction;
            if (currentAction == null) {
                currentAction = new CarouselClickAction();
                this.clickAction = currentAction;
            }
            currentAction.item = item;
            carouselClickAction = currentAction;
        }
        // When the bit is set but the item is null, this block still runs, so the child receives a
        // null model and the frame receives a null action.
        if ((dirty & 6) != 0) {
            this.productLayout.setModel(model);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, carouselClickAction);
        }
        // Runs on every pass, so a change seen only by the child (bit 1) is still applied even
        // though no test in this method reads bit 1.
        this.productLayout.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There is pending work if this binding has any flag set or if its included child
            // reports pending work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.productLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it, dropping any other bits; 4 alone passes the mask-6
            // test, so the next pass rebinds everything.
            this.dirtyFlags = 4L;
        }
        this.productLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 with field id 0 is a change of the watched object as a whole; that sets bit
        // 1 and returns true so that a rebind follows.
        if (localFieldId == 0) {
            TitleBinding3 binding = (TitleBinding3) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * No-argument Kotlin function used as the frame's throttled click callback.
     */
    public static final class CarouselClickAction implements Function0 {

        public ShopProductItem item;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            ShopProductItem item = this.mItem;
            // The event is tagged with the source "carousel"; the other values are read from the
            // item when the click happens, not when the listener is installed.
            item.eventNotifier.sendEvent(new ShopEvent.ShopSortEvent((String) item.product.b, item.position, "carousel", item.sortType, item.category, item.extras, null));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id accepted; any other id returns false to tell the caller that
        // nothing was set here.
        if (115 == variableId) {
            setItem((ShopProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
