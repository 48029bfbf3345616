/*
 * Binds an order-detail screen in which two included layouts, a navigation toolbar and a loading
 * indicator, are driven from one view model. setItem and the change callback on the tracker's
 * loading observable set bits in mDirtyFlags. executeBindings clears them and pushes the loading
 * flag and, on a full invalidate, the toolbar title into the included bindings. It then flushes
 * both included bindings on every pass. Lifecycle owner, invalidation and pending checks are
 * forwarded to both includes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import listener.EventTracker;
import order.detail.viewmodel.OrderDetailViewModel;

import kr.zalnobex.me.idus.R;

public final class OrderDetailBinding5 extends ComposeHostBinding5 {

    /**
     * Five slots: the root at 0, the toolbar include at 1, the loading include at 2, and the nav
     * line and the Compose host at 3 and 4 through sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means a toolbar binding change, bit 2 a loading flag change, bit 4 a replaced item,
     * and bit 8 a full invalidate.
     */
    public long mDirtyFlags = -1L;
    public final FlagBinding mLoadingProgress;

    static {
        String[] includes0 = new String[]{"layout_navigation_toolbar", "layout_loading_progress"};
        INCLUDES.setIncludes(0, includes0, new int[]{1, 2}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_nav_line, 3);
        sViewsWithIds.put(R.id.cp_order_detail, 4);
    }

    public OrderDetailBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    private OrderDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 1 and 3 go to the superclass; the toolbar binding is read back below through
        // list.
        super(bindingComponent, root, (ComposeView) bindings[4], (ToolbarBinding4) bindings[1], (View) bindings[3]);
        ViewDataBinding navigationToolbar = this.list;
        if (navigationToolbar != null) {
            // Registers the include as a child, so its rebinds run under this binding.
            setContainedBinding(navigationToolbar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        mLoadingProgress = (FlagBinding) bindings[2];
        if (mLoadingProgress != null) {
            setContainedBinding(mLoadingProgress);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        list.setLifecycleOwner(lifecycleOwner);
        // The includes are given the same owner, so any LiveData they observe follows this
        // screen's lifecycle.
        mLoadingProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(OrderDetailViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 falls inside mask 14 and so re-reads the loading flag from the new item.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeNavigationToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderDetailViewModel item = this.item;
        boolean loading = false;
        ObservableBoolean isLoading = null;
        // 14 = 2 | 4 | 8: the loading flag is re-read when it changes, when the item changes or on
        // a full invalidate.
        if ((dirtyFlags & 14) != 0) {
            EventTracker tracker;
            if (item != null) {
                tracker = item.tracker;
            } else {
                tracker = null;
            }
            if (tracker != null) {
                // tracker.loading is cast to ObservableBoolean, so it must hold that type when
                // present.
                isLoading = (ObservableBoolean) tracker.loading;
            }
            // Re-targets local field 1 at the new observable, or drops it when the chain is null.
            // In the null case loading stays false.
            updateRegistration(1, isLoading);
            if (isLoading != null) {
                loading = isLoading.get();
            }
        }
        // Only bit 8 sets the title, so the resource string is applied once per full invalidate,
        // not on each item change.
        if ((dirtyFlags & 8) != 0) {
            this.list.setTitle(this.getRoot().getResources().getString(R.string.id_160_orderDetail));
        }
        if ((dirtyFlags & 14) != 0) {
            this.mLoadingProgress.setFlagB(loading);
        }
        // Runs on every pass, whatever the bits, so the includes flush any changes of their own
        // together with the parent.
        this.list.executePendingBindings();
        mLoadingProgress.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if it or either include has unbound changes.
        return list.hasPendingBindings() || mLoadingProgress.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 passes both the title mask and mask 14, so a full invalidate rebinds everything
            // here.
            mDirtyFlags = 8;
        }
        list.invalidateAll();
        // Invalidating the includes as well makes the whole tree rebind on the next pass.
        mLoadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ToolbarBinding4 toolbarBinding4 = (ToolbarBinding4) object;
                if (fieldId == 0) {
                    return onChangeNavigationToolbar(fieldId);
                } else {
                    return false;
                }
            // Local field 1 is the loading observable registered in executeBindings; it sets bit
            // 2.
            case 1:
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
