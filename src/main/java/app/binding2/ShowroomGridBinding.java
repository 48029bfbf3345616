/*
 * Binds a GridLayout that holds six included product-item layouts to a ShowroomProducts model.
 * Setting the model or invalidating everything makes the next pass hand six item fields of the
 * model to the six child bindings. The children are then flushed at the end of every pass, whether
 * or not this binding's own bits were dirty. The model, the dirty mask and the six children are
 * the state these calls share.
 */
package app.binding2;

import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import app.review.list.ReviewItem;
import app.category.showroom.ShowroomProducts;

public final class ShowroomGridBinding extends BaseBinding3 {
    /**
     * Seven slots: the GridLayout root at 0 and the six includes at 1 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    // 0x1: view model changed, 0x2: full rebind requested
    public long dirtyFlags;
    public final ShowroomGridProductItemBinding itemBinding1;
    public final ShowroomGridProductItemBinding itemBinding4;
    public final ShowroomGridProductItemBinding itemBinding5;
    public final ShowroomGridProductItemBinding itemBinding6;
    public final ShowroomGridProductItemBinding itemBinding2;
    public final ShowroomGridProductItemBinding itemBinding3;

    static {
        String[] layouts = {
                "layout_category_shop_showroom_grid_product_item",
                "layout_category_shop_showroom_grid_product_item",
                "layout_category_shop_showroom_grid_product_item",
                "layout_category_shop_showroom_grid_product_item",
                "layout_category_shop_showroom_grid_product_item",
                "layout_category_shop_showroom_grid_product_item"
        };
        // All six includes use the same item layout and are attached under the root in order, so
        // itemBindingN is the include in slot N.
        INCLUDES.setIncludes(0, layouts, new int[]{1, 2, 3, 4, 5, 6}, new int[]{R.layout.layout_category_shop_showroom_grid_product_item, R.layout.layout_category_shop_showroom_grid_product_item, R.layout.layout_category_shop_showroom_grid_product_item, R.layout.layout_category_shop_showroom_grid_product_item, R.layout.layout_category_shop_showroom_grid_product_item, R.layout.layout_category_shop_showroom_grid_product_item });
    }

    {
        // Every bit is set until the constructor's invalidateAll replaces the mask with 0x2.
        dirtyFlags = -1;
    }

    public ShowroomGridBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, null));
    }

    private ShowroomGridBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, view, 0);
        itemBinding1 = (ShowroomGridProductItemBinding) bindings[1];
        // Each include is attached as a child when present, so rebind scheduling reaches it.
        if (itemBinding1 != null) {
            setContainedBinding(itemBinding1);
        }
        ((GridLayout) bindings[0]).setTag(null);
        itemBinding2 = (ShowroomGridProductItemBinding) bindings[2];
        if (itemBinding2 != null) {
            setContainedBinding(itemBinding2);
        }
        itemBinding3 = (ShowroomGridProductItemBinding) bindings[3];
        if (itemBinding3 != null) {
            setContainedBinding(itemBinding3);
        }
        itemBinding4 = (ShowroomGridProductItemBinding) bindings[4];
        if (itemBinding4 != null) {
            setContainedBinding(itemBinding4);
        }
        itemBinding5 = (ShowroomGridProductItemBinding) bindings[5];
        if (itemBinding5 != null) {
            setContainedBinding(itemBinding5);
        }
        itemBinding6 = (ShowroomGridProductItemBinding) bindings[6];
        if (itemBinding6 != null) {
            setContainedBinding(itemBinding6);
        }
        setRootTag(view);
        // Schedules the first full rebind, which binds every child even before a model is set.
        invalidateAll();
    }

    @Override
    public final void setViewModel(ShowroomProducts products) {
        // The field is stored before bit 0x1 is set, so a pass that sees the bit also sees the new
        // model.
        this.products = products;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change during the pass triggers
            // another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShowroomProducts viewModel = this.products;
        ReviewItem streamReplicateEventInfoRenderNext = null;
        ReviewItem streamReplicateEventInfoRenderNext1 = null;
        ReviewItem streamReplicateRecordLoaderRender = null;
        ReviewItem orderDetailAtIndexTimestamp = null;
        ReviewItem streamReplicateEventInfoRenderNext2 = null;
        ReviewItem thirdItem = null;
        // Either bit reloads all six items. With a null model every item stays null, and each
        // child is bound to null.
        if ((dirtyFlags & (0x0000000000000003L)) != 0) {
            if (viewModel != null) {
                streamReplicateEventInfoRenderNext = viewModel.fifthItem;
            }
            if (viewModel != null) {
                streamReplicateEventInfoRenderNext1 = viewModel.sixthItem;
            }
            if (viewModel != null) {
                streamReplicateRecordLoaderRender = viewModel.firstItem;
            }
            if (viewModel != null) {
                orderDetailAtIndexTimestamp = viewModel.fourthItem;
            }
            if (viewModel != null) {
                streamReplicateEventInfoRenderNext2 = viewModel.secondItem;
            }
            if (viewModel != null) {
                thirdItem = viewModel.thirdItem;
            }
        }
        if ((dirtyFlags & (0x0000000000000003L)) != 0) {
            // The children are not fed in field order: child 1 gets firstItem, 2 fourthItem, 3
            // thirdItem, 4 fifthItem, 5 sixthItem and 6 secondItem. Reordering the grid means
            // changing both this list and the reads above.
            this.itemBinding1.setViewModel(streamReplicateRecordLoaderRender);
            this.itemBinding2.setViewModel(orderDetailAtIndexTimestamp);
            this.itemBinding3.setViewModel(thirdItem);
            this.itemBinding4.setViewModel(streamReplicateEventInfoRenderNext);
            this.itemBinding5.setViewModel(streamReplicateEventInfoRenderNext1);
            this.itemBinding6.setViewModel(streamReplicateEventInfoRenderNext2);
        }
        // These flushes run on every pass, even when no bit of this binding was dirty, so pending
        // changes inside a child are applied together with the parent.
        itemBinding1.executePendingBindings();
        itemBinding2.executePendingBindings();
        itemBinding3.executePendingBindings();
        itemBinding4.executePendingBindings();
        itemBinding5.executePendingBindings();
        itemBinding6.executePendingBindings();
    }

    /**
     * Reports pending work if this mask is non-zero or if any of the six children still has
     * changes to apply, checking them in order and stopping at the first.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (itemBinding1.hasPendingBindings()) {
            return true;
        }
        if (itemBinding2.hasPendingBindings()) {
            return true;
        }
        if (itemBinding3.hasPendingBindings()) {
            return true;
        }
        if (itemBinding4.hasPendingBindings()) {
            return true;
        }
        if (itemBinding5.hasPendingBindings()) {
            return true;
        }
        if (itemBinding6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // The mask is assigned rather than ORed. Each child is invalidated too, so the next pass
        // rebinds every item and rewrites its views.
        synchronized (this) {
            dirtyFlags = 0x0000000000000002L;
        }
        this.itemBinding1.invalidateAll();
        this.itemBinding2.invalidateAll();
        this.itemBinding3.invalidateAll();
        this.itemBinding4.invalidateAll();
        this.itemBinding5.invalidateAll();
        this.itemBinding6.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted and routed to setViewModel; a value of another type throws
        // ClassCastException, and any other id returns false.
        if (115 == variableId) {
            setViewModel((ShowroomProducts) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
