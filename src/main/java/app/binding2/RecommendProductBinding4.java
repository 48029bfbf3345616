/*
 * Wraps an included product-item layout in a clickable frame and binds an ad recommendation item
 * to it. setItem sets bit 2, and invalidateAll sets bit 4 and also invalidates the included
 * binding. executeBindings passes the item and its tracking data to the included binding and
 * attaches a throttled click that sends a ProductSelectAction to the item's action handler. It
 * then always runs the included binding's pending work. hasPendingBindings and setLifecycleOwner
 * forward to the included binding too, so the pair acts as one unit.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.event3.EntityEventListener;
import app.home.action.HomeAction;
import jt0.BaseItem;
import app.model.ViewClickExtensionsKt;
import home.recommend.group.AdUndiscoveredRecommendItem;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class RecommendProductBinding4 extends SingleChildBinding {
    /**
     * Describes the include: slot 0 hosts layout_home_recommend_product_item, whose binding lands
     * in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final FrameLayout itemContainer;
    public AddToCartAction itemAction;
    public long mDirtyFlags;

    public static final class AddToCartAction implements Function0 {
        public AdUndiscoveredRecommendItem viewModel;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            AdUndiscoveredRecommendItem adUndiscoveredRecommendItem = this.viewModel;
            EntityEventListener entityEventListener = adUndiscoveredRecommendItem.actionHandler;
            int intValue = adUndiscoveredRecommendItem.getPosition();
            // The product id comes from the tracking data, the same object executeBindings hands
            // to the included binding as its section.
            String itemId = adUndiscoveredRecommendItem.getTrackingData().getProductUuid();
            // The ad undiscovered product click (logged by the listed HomeTemplateLogger as
            // AD_UNDISCOVERED_RECOMMEND), in the slot order of the ad session twin
            // (RecommendBindingImpl: uuid, position, count, keyword, link, title).
            entityEventListener.onEntityUpdated(new HomeAction.ProductSelectAction(itemId, intValue, adUndiscoveredRecommendItem.getCount(), adUndiscoveredRecommendItem.getKeyword(), adUndiscoveredRecommendItem.getLinkUrl(), adUndiscoveredRecommendItem.getTitle()));
            return null;
        }
    }

    @Override // androidx.databinding.n_2
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included item binding needs the same owner, as in the other bindings with includes.
        super.setLifecycleOwner(lifecycleOwner);
        this.child.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.binding2.SingleChildBinding
    public void setItem(AdUndiscoveredRecommendItem item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; the included binding is asked only when they
        // are clear.
        return this.child.hasPendingBindings();
    }

    @Override // androidx.databinding.n_2
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The included binding is invalidated too, so a full rebind also redraws the product item.
        this.child.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) on local observable 0 is handled. It sets bit 1
        // and returns true.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.n_2
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdUndiscoveredRecommendItem adUndiscoveredRecommendItem = this.mItem;
        // Mask 6 covers bit 2 (setItem) and bit 4 (invalidateAll). Example: the constructor's
        // invalidateAll gives 4 & 6 = 4, so the first pass runs with whatever item is set,
        // possibly null.
        long changedFlags = dirtyFlags & 6;
        BaseItem baseItem;
        AddToCartAction addToCartAction;
        if (changedFlags != 0 && adUndiscoveredRecommendItem != null) {
            baseItem = adUndiscoveredRecommendItem.getTrackingData();
            addToCartAction = this.itemAction;
            if (addToCartAction == null) {
                addToCartAction = new AddToCartAction();
                this.itemAction = addToCartAction;
            }
            addToCartAction.viewModel = adUndiscoveredRecommendItem;
        } else {
            baseItem = null;
            addToCartAction = null;
        }
        if (changedFlags != 0) {
            // With a null item, the included binding gets null for both item and section, and the
            // frame gets a null click handler.
            this.child.setItem(adUndiscoveredRecommendItem);
            this.child.setSection(baseItem);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.itemContainer, addToCartAction);
        }
        // Runs even when this binding had nothing to do, so work pending in the included binding
        // is still applied.
        executeBindingsOn(this.child);
    }

    public RecommendProductBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private RecommendProductBinding4(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, (TextSelectBinding) mapBindings[1]);
        // Overwritten to 4 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1;
        ViewDataBinding child = this.child;
        // setContainedBinding is called only for a non-null include, linking its rebinding to this
        // binding.
        if (child != null) {
            setContainedBinding(child);
        }
        this.itemContainer = (FrameLayout) mapBindings[0];
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_home_recommend_product_item"}, new int[]{1}, new int[]{R.layout.layout_home_recommend_product_item});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((AdUndiscoveredRecommendItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
