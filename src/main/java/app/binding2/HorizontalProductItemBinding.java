/*
 * Binds a HorizontalProductItem to a frame that wraps one included product layout. The item's
 * ProductItemState goes to the include through setReview, and a click on the frame sends an
 * OpenProduct effect with that state's product id and extra value. setProductItem sets bit 1 and
 * invalidateAll sets bit 2. executeBindings acts when either bit is set and then runs the
 * include's pending bindings. No observable slots are declared, so onFieldChange returns false.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.product.model.HorizontalProductItem;
import app.product.ui.ProductItemState;
import app.cart2.CartEffect;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class HorizontalProductItemBinding extends BaseDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final FrameLayout productContainer;
    public ProductClickListener listener;
    public final RatingReviewBinding productItem;
    /**
     * The all-ones initializer runs before the constructor body, whose invalidateAll overwrites it
     * with 2.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        String[] layouts = {"layout_horizontal_product_item"};
        // One include, a child of slot 0, filling slot 1.
        HorizontalProductItemBinding.sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_horizontal_product_item});
    }

    public HorizontalProductItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, HorizontalProductItemBinding.sIncludes, null);
        this.productItem = (RatingReviewBinding) bindings[1];
        // Contained, so the include's rebind requests go through this binding.
        this.setContainedBinding(this.productItem);

        this.productContainer = (FrameLayout) bindings[0];
        this.productContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override  // app.binding2.BaseDetailBinding
    public final void setProductItem(HorizontalProductItem horizontalProductItem) {
        this.detail = horizontalProductItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HorizontalProductItem horizontalProductItem = this.detail;
        long itemDirty = dirty & 3L;
        ProductItemState productItemState;
        ProductClickListener clickListener;
        // With a null item, the include is given a null state and the frame a null listener.
        if(itemDirty != 0L && horizontalProductItem != null) {
            productItemState = horizontalProductItem.productItemState;
            // The listener is created once and pointed at the current item on each bind.
            clickListener = this.listener;
            if(clickListener == null) {
                clickListener = new ProductClickListener();
                this.listener = clickListener;
            }

            clickListener.item = horizontalProductItem;
        }
        else {
            productItemState = null;
            clickListener = null;
        }

        if(itemDirty != 0L) {
            this.productItem.setReview(productItemState);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.productContainer, clickListener);
        }

        // Runs the include's pass after setReview has stored its new state.
        this.productItem.executePendingBindings();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.productItem.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.productItem.invalidateAll();
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final class ProductClickListener implements Function0 {
        public HorizontalProductItem item;

        @Override  // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Reads the item and its productItemState at click time, so the effect uses the latest
            // bound values.
            HorizontalProductItem current = this.item;
            ProductItemState state;
            current.eventNotifier.notifyEvent(new CartEffect.OpenProduct((state = current.productItemState).productId, state.extra.value));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; the value is cast to HorizontalProductItem and passed to
        // setProductItem.
        if (115 == variableId) {
            setProductItem((HorizontalProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
