/*
 * Binds a FrameLayout, which wraps one included product-item layout, to an
 * AdSessionRecommendProductItem model. setModel and invalidateAll raise bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, pushes the
 * model and its tracking data into the included binding, and sets a throttled click listener on
 * the container. It then runs the included binding's own pending work. One ItemClickCallback is
 * created lazily and reused; a click turns its product into a cart action sent to that product's
 * action handler.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import app.home.action.HomeAction;
import jt0.BaseItem;
import home.recommend.adsession.AdSessionRecommendProductItem;

import kr.zalnobex.me.idus.R;

import app.model.ViewClickExtensionsKt;

public final class RecommendBindingImpl extends StateBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        // Slot 0, the root, includes the item layout, and mapBindings places that included binding
        // at bindings[1]. There are two slots in total.
        INCLUDES.setIncludes(0, new String[]{"layout_home_recommend_product_item"}, new int[]{1}, new int[]{R.layout.layout_home_recommend_product_item});
    }

    // 1: included item binding, 2: model, 4: full rebind
    public long dirtyFlags;
    public final FrameLayout container;
    public ItemClickCallback clickCallback;

    public RecommendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, RecommendBindingImpl.INCLUDES, null));
    }

    private RecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextSelectBinding) bindings[1]);
        this.dirtyFlags = -1;

        if (this.stateHolder != null) {
            // Makes the included binding a child of this one, so that its rebinds are driven from
            // here.
            setContainedBinding(this.stateHolder);
        }

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        // Overwrites the initial -1 with only the full-rebind bit (4) and schedules the first
        // bind.
        this.invalidateAll();
    }

    @Override
    public final void setModel(AdSessionRecommendProductItem model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        // Reports the change under the same id that setVariable accepts, then schedules a rebind.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0L;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AdSessionRecommendProductItem model = this.model;
        BaseItem item = null;
        ItemClickCallback itemClickCallback = null;

        // Mask 6 matches a new model (2) or a full rebind (4). A change reported only for the
        // included binding (1) skips this block and just re-runs that binding below. For example,
        // after construction dirty is 4; setModel makes it 6, and 6 & 6 is non-zero.
        if ((dirty & 6L) != 0L) {
            // With a null model, item and itemClickCallback stay null, and those nulls are what
            // gets pushed below.
            if (model != null) {
                item = model.getTrackingData();

                if (this.clickCallback == null) {
                    this.clickCallback = new ItemClickCallback();
                }

                itemClickCallback = this.clickCallback;
                itemClickCallback.product = model;
            }
        }

        if ((dirty & 6L) != 0L) {
            this.stateHolder.setItem(model);
            this.stateHolder.setSection(item);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, itemClickCallback);
        }

        // Runs after the setters above, so the included binding applies the new item and section
        // in this same pass.
        executeBindingsOn(this.stateHolder);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.stateHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.stateHolder.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 sets bit 1 and reports that a rebind is needed. Every
        // other change returns false.
        if (localFieldId == 0) {
            TextSelectBinding binding = (TextSelectBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included item binding needs the same owner, as in the other bindings with includes.
        super.setLifecycleOwner(lifecycleOwner);
        this.stateHolder.setLifecycleOwner(lifecycleOwner);
    }

    public static final class ItemClickCallback implements Function0 {

        public AdSessionRecommendProductItem product;

        @Override
        public final Object invoke() {
            // product is non-null here, because this callback is only handed out after product has
            // been assigned a non-null model.
            this.product.getActionHandler().onEntityUpdated(new HomeAction.ProductCartAction(this.product.getTrackingData().getProductUuid(),
                    this.product.getPosition(), this.product.getCount(), this.product.getKeyword(), this.product.getLinkUrl(), this.product.getTitle()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and it is treated as the model. Any other id returns false.
        if (115 == variableId) {
            setModel((AdSessionRecommendProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
