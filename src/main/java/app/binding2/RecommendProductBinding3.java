/*
 * Binds a FavoriteProductItem to a recommended product card whose content is an included layout
 * binding, stateHolder. setModel marks bit 2. executeBindings then forwards the item and its
 * product to the included binding, sets a click handler on the root, and runs the included
 * binding. Lifecycle owner and invalidation are passed down to the included binding, and clicks
 * report a HomeAction.ProductAction to the item's listener.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.favorite2.FavoriteProductItem;
import app.home.action.HomeAction;
import jt0.BaseItem;
import kotlin.jvm.functions.Function0;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;

public final class RecommendProductBinding3 extends StateBindingAlt {
    /**
     * Declares the single included layout at slot 1; it is built in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public ProductClickHandler mClickHandler;
    /**
     * Bit 1 marks a change reported for the included binding, bit 2 a new model and bit 4 a full
     * invalidation; the constructor's invalidateAll replaces -1 with 4.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mRoot;

    public RecommendProductBinding3(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root frame and the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private RecommendProductBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (TextSelectBinding) objects[1]);
        ViewDataBinding bindingOfTextSelectBinding = this.stateHolder;
        if (bindingOfTextSelectBinding != null) {
            // Registers the included binding so it is rebound through this parent.
            setContainedBinding(bindingOfTextSelectBinding);
        }
        this.mRoot = (FrameLayout) objects[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(FavoriteProductItem favoriteProductItem) {
        this.model = favoriteProductItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FavoriteProductItem product2 = this.model;
        // Mask 6 covers the model and invalidation bits; bit 1 alone does not rebind the card.
        long modelFlags = dirtyFlags & 6L;
        BaseItem Base_item;
        ProductClickHandler productClickHandler;
        // With no model, the included binding gets a null item and section and the root gets a
        // null click handler.
        if (modelFlags != 0 && product2 != null) {
            Base_item = product2.getProduct();
            productClickHandler = this.mClickHandler;
            if (productClickHandler == null) {
                productClickHandler = new ProductClickHandler();
                this.mClickHandler = productClickHandler;
            }
            productClickHandler.item = product2;
        } else {
            Base_item = null;
            productClickHandler = null;
        }

        if (modelFlags != 0) {
            this.stateHolder.setItem(product2);
            this.stateHolder.setSection(Base_item);
            // Clicks anywhere on the root go to ProductClickHandler.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mRoot, productClickHandler);
        }

        // Runs after the values above are set, so the included binding binds with the current item
        // in the same pass.
        executeBindingsOn(this.stateHolder);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (this.stateHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidates the child too, since bit 4 only covers this binding's own work.
        this.stateHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                TextSelectBinding productReviewInViewBinding = (TextSelectBinding) obj;
                // Local id 0 is the included binding; fieldId 0 sets bit 1, which lies outside
                // mask 6, so the rebind it leads to only reruns the included binding.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is a separate ViewDataBinding and needs the same owner.
        this.stateHolder.setLifecycleOwner(lifecycleOwner);
    }

    public static final class ProductClickHandler implements Function0 {
        public FavoriteProductItem item;

        @Override
        public final Object invoke() {
            // Uses the item assigned in executeBindings: the product's UUID, the item's position
            // and its template id go into the ProductAction.
            this.item.getListener().onEntityUpdated(new HomeAction.ProductAction(this.item.getProduct().getProductUuid(), this.item.getPosition(), this.item.getTemplateId()));
            return null;
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includedLayouts;
        String[] strArr = new String[]{"layout_home_recommend_product_item"};
        // Slot 0, the root, holds the include, whose binding goes into slot 1.
        includedLayouts.setIncludes(0, strArr, new int[]{1}, new int[]{R.layout.layout_home_recommend_product_item});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; other ids return false.
        if (115 == variableId) {
            setModel((FavoriteProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
