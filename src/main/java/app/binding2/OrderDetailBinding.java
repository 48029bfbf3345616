/*
 * Binds the order detail screen: a ComposeView, a navigation toolbar include reached as headerView
 * and a loading include held as mboundView1. The only observed value is a loading
 * ObservableBoolean taken from the view model's getEventLog and registered in slot 1. Its changes
 * mark bit 2, setViewModel marks bit 4 and invalidateAll marks bit 8. executeBindings sets the
 * toolbar title on a full rebind, passes the loading state to mboundView1 and then runs both
 * included bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import kr.zalnobex.me.idus.R;
import order.detail.viewmodel2.OrderDetailViewModel;
import app.order.detail.LoadingFlags;

public final class OrderDetailBinding extends ComposeViewBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FlagBinding mboundView1;
    /**
     * Dirty bits: 1 headerView, 2 loading, 4 view model, 8 full rebind.
     */
    public long mDirtyFlags = -1L;

    public OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 and 2 are the includes from sIncludes, and 3 and 4 are the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 reaches the superclass as the ComposeView, slot 1 as the toolbar include and slot
        // 3 as a plain view.
        super(bindingComponent, root, (ComposeView) bindings[4], (ToolbarBinding4) bindings[1], (View) bindings[3]);
        androidx.databinding.ViewDataBinding headerView = this.headerView;
        if (headerView != null) {
            setContainedBinding(headerView);
        }
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.mboundView1 = (FlagBinding) bindings[2];
        if (this.mboundView1 != null) {
            setContainedBinding(this.mboundView1);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Included bindings with pending work also count as pending.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Both includes are invalidated along with this binding, so a full rebind covers them.
        this.headerView.invalidateAll();
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldId2) {
        switch (localFieldId) {
            case 0:
                ToolbarBinding4 toolbarBinding = (ToolbarBinding4) localFieldObj;
                // A headerView change only sets bit 1, which executeBindings does not test; the
                // include rebinds itself through executeBindingsOn.
                return onChangeHeaderView(localFieldId2);
            case 1:
                ObservableBoolean flag = (ObservableBoolean) localFieldObj;
                if (localFieldId2 != 0) {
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

    public final boolean onChangeHeaderView(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        ObservableBoolean eventLog;
        long dirtyFlags;
        boolean loading;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderDetailViewModel orderDetailViewModel = this.viewModel;
        // Mask 14 (loading, view model or full rebind) re-reads the loading flag. Example: a new
        // view model sets bit 4, and 4 & 14 is nonzero, so the observable is fetched again,
        // re-registered, and its current value goes to mboundView1.
        if ((14 & dirtyFlags) != 0) {
            LoadingFlags eventLog2 = orderDetailViewModel != null ? orderDetailViewModel.getEventLog() : null;
            if (eventLog2 != null) {
                eventLog = eventLog2.isLoading();
            } else {
                eventLog = null;
            }
            // With a null view model or event log this clears slot 1, and loading is bound as
            // false.
            updateRegistration(1, eventLog);
            if (eventLog != null) {
                loading = eventLog.get();
            } else {
                loading = false;
            }
        } else {
            loading = false;
        }
        if ((8 & dirtyFlags) != 0) {
            // The title comes from a fixed string resource, so only a full rebind (bit 8) sets it.
            this.headerView.setTitle(this.getRoot().getResources().getString(R.string.id_OrderTotalDetail));
        }
        if ((dirtyFlags & 14) != 0) {
            this.mboundView1.setFlagB(loading);
        }
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.mboundView1);
    }

    @Override
    public final void setViewModel(OrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes = includes;
        // The root at slot 0 includes the navigation toolbar at slot 1 and the loading progress
        // layout at slot 2.
        includes.setIncludes(0, new String[]{"layout_navigation_toolbar", "layout_loading_progress"}, new int[]{1, 2}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading_progress});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_nav_line, 3);
        sViewsWithIds.put(R.id.cp_order_qualavik_detail, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
