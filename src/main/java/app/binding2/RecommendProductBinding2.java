/*
 * Wraps an included recommended-product card in a frame and binds a NewProductAdItem to it.
 * setItem sets bit 0x2 and requests a rebind; executeBindings then hands the item and its product
 * to the included binding and puts a throttled click action on the frame that reports the product
 * click to the item's view model. Bit 0x1 follows changes of the included binding and 0x4 is the
 * full rebind from invalidateAll.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import app.home.action.HomeAction;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import it0.NewProductAdItem;

import jt0.BaseItem;

import app.model.ViewClickExtensionsKt;

public final class RecommendProductBinding2 extends SingleViewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeLayout = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);

    static {
        String[] layouts = {"layout_home_recommend_product_item"};
        // The root frame at index 0 includes the card layout, whose binding is stored at index 1.
        includeLayout.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_home_recommend_product_item});
    }

    public ProductClickHandler clickHandler;
    public long dirtyFlags = -1L;
    public final FrameLayout container;

    public RecommendProductBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, view, 2, includeLayout, null));
    }

    private RecommendProductBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        super(bindingComponent, view,
                (TextSelectBinding) bindings[1]);

        androidx.databinding.ViewDataBinding productBinding = this.contentView;
        // Contained so the card's rebind requests go through this binding.
        if (productBinding != null) {
            setContainedBinding(productBinding);
        }
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(NewProductAdItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // 115 is the same BR id setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so changes during the pass are kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NewProductAdItem item = this.item;
        // Only 0x2 or 0x4 rebind anything; a bare 0x1 change just reruns the included binding.
        long itemFlags = dirtyFlags & 6L;
        BaseItem product;
        ProductClickHandler clickHandler;
        if (itemFlags != 0L && item != null) {
            product = item.getProduct();
            // The click handler is created once and reused, with its value pointed at the current
            // item.
            clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ProductClickHandler();
                this.clickHandler = clickHandler;
            }
            clickHandler.value = item;
        } else {
            // With no item the card gets a null item and product, and the frame's click listener
            // is cleared.
            product = null;
            clickHandler = null;
        }
        if (itemFlags != 0L) {
            // The card receives the whole item and, as its section, the item's product.
            this.contentView.setItem(item);
            this.contentView.setSection(product);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickHandler);
        }
        // The included card binds after its new inputs are set.
        executeBindingsOn(contentView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if own bits remain or the card has its own.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full rebind bit; the card is invalidated too.
            dirtyFlags = 4L;
        }
        this.contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included card; a whole-object change sets 0x1, anything else returns
        // false.
        if (localFieldId == 0) {
            TextSelectBinding productBinding = (TextSelectBinding) object;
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
        // The included item binding needs the same owner, as in the other bindings with includes.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The frame's click action; value and the item's view model and product must be non-null when
     * it runs.
     */
    public static final class ProductClickHandler implements Function0 {
        public NewProductAdItem value;

        @Override
        public final Object invoke() {
            NewProductAdItem item = value;
            // The card's tap is the product click (ProductOptionAction, which the home logger logs and the home tab
            // opens); item.onClick() is the heart's TemplateAction (the like toggle), bound by the included card.
            item.getViewModel().onEntityUpdated(new HomeAction.ProductOptionAction(item.getId(), item.getTemplateId(),
                    item.getProduct().getProductUuid(), item.getAdSessionId(), item.getRequestId(),
                    item.getArtistId(), item.getAdType()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is handled; other ids return false.
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((NewProductAdItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
