/*
 * Binds a RelatedProductItem to a FrameLayout root that wraps one included product-item layout.
 * setDetail or setVariable stores the item and marks it dirty. executeBindings then hands the item
 * and its product model to the included binding, and sets a root click listener that reports a
 * HomeAction.ProductCommentAction to the item's action handler. Dirty bits are shared under the
 * binding's lock: 1 for a change reported in slot 0, 2 for a new item and 4 for a full
 * invalidation. The included binding is invalidated, checked and executed together with this one.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jt0.BaseItem;
import app.home.action.HomeAction;
import app.home.relatedproduct.RelatedProductItem;
import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class HomeRecommendProductBinding2 extends DetailItemBinding3 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public long dirtyFlags;
    public ProductClickAction productClickAction;
    public final FrameLayout rootLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        String[] layoutString = {"layout_home_recommend_product_item"};
        int[] layoutInt = {1};
        includedLayouts.setIncludes(0, layoutString, layoutInt, new int[]{R.layout.layout_home_recommend_product_item});
    }

    public HomeRecommendProductBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a two-slot array using the include table above; the private
        // constructor reads the included binding from slot 1 and the root from slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, null));
    }

    private HomeRecommendProductBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextSelectBinding) bindings[1]);
        this.dirtyFlags = -1L;
        ViewDataBinding detailView = this.detailView;
        if (detailView != null) {
            setContainedBinding(detailView);
        }
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 makes the item work in executeBindings (mask 6) run even before any item is
            // set; the included binding is invalidated as well so both rebind together.
            this.dirtyFlags = 4L;
        }

        this.detailView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.detailView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId == 0) {
            TextSelectBinding includedBinding = (TextSelectBinding) observable;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setDetail(RelatedProductItem detailItem) {
        this.detailItem = detailItem;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RelatedProductItem item = this.detailItem;
        // Mask 6 selects a new item (2) or a full invalidation (4). For example, flags 1 gives
        // changedFlags 0, so item, section and listener are left as they were and only the
        // included binding runs.
        long changedFlags = flags & 6L;
        BaseItem productModel = null;
        ProductClickAction clickAction = null;
        if (changedFlags != 0L && item != null) {
            productModel = item.getProductModel();
            ProductClickAction action;
            // One ProductClickAction is created lazily and kept; only its item is repointed on
            // each bind, so the root's listener reports the item currently bound.
            if ((action = this.productClickAction) == null) {
                action = new ProductClickAction();
                this.productClickAction = action;
            }

            action.item = item;
            clickAction = action;
        }

        if (changedFlags != 0L) {
            detailView.setItem(item);
            detailView.setSection(productModel);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickAction);
        }

        // Runs the included binding's pending work in this pass so its views update along with the
        // root.
        executeBindingsOn(this.detailView);
    }

    public static final class ProductClickAction implements Function0 {
        public RelatedProductItem item;

        @Override
        public final Object invoke() {
            RelatedProductItem item = this.item;
            // Title, id, position, product UUID (from the product model), name and price text are
            // read at click time and delivered to the item's own handler.
            EntityEventListener actionHandler = item.getActionHandler();
            int productId = item.getProductId();
            String title = item.getTitle();
            String productUuid = item.getProductModel().getProductUuid();
            int position = item.getPosition();
            String productName = item.getProductName();
            String priceText = item.getPriceText();
            HomeAction.ProductCommentAction action = new HomeAction.ProductCommentAction(
                    title,
                    productId,
                    position,
                    productUuid,
                    productName,
                    priceText
            );
            actionHandler.onEntityUpdated(action);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is handled, as a RelatedProductItem; any other id returns false.
        if (115 == variableId) {
            setDetail((RelatedProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
