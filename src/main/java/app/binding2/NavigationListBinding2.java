/*
 * Binds a ProfileUpdateViewModel to a list screen with two included layouts: a ToolbarBinding4
 * held in stateLayout and a NetworkImageBinding held in headerView. The toolbar gets its title
 * only on a full invalidate. The loading binding gets the network status from the view model's
 * loading state, observed in slot 2 so later changes rebind. Lifecycle owner, invalidation,
 * pending checks and binding passes are passed on to both included bindings. Dirty bits: 1 loading
 * binding, 2 toolbar binding, 4 status field, 8 view model, 16 invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import profile.update.ProfileUpdateViewModel;
import app.dralaza.NetworkStatusHolder;

public final class NavigationListBinding2 extends IncludeListBinding {

    /**
     * Describes included layouts for 4 mapped views; only index 0 holds includes.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        String[] includeNames = {"layout_navigation_toolbar", "layout_loading"};

        // The toolbar and the loading layout are included at binding indexes 1 and 2
        INCLUDES.setIncludes(0, includeNames, new int[]{1, 2}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading});

        VIEW_ID_MAP = new SparseIntArray();
        // recyclerView has no binding tag and is found by id at index 3.
        VIEW_ID_MAP.put(R.id.recyclerView, 3);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to both included bindings lets them observe lifecycle-aware data with
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        stateLayout.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ProfileUpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onToolbarChanged(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onLoadingChanged(int fieldIndex) {
        if (fieldIndex != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ProfileUpdateViewModel vm = viewModel;

        // Mask 0x1c covers bits 4, 8 and 16: a status change, a new model or invalidate. Bits 1
        // and 2 only lead to the included bindings being executed.
        long statusFlags = dirty & 0x1cL;
        NetworkStatus networkStatus = null;

        if (statusFlags != 0L) {
            // A missing model or loading state leaves the field null, so slot 2 is unregistered
            // and a null status is passed on.
            NetworkStatusHolder loadingState = vm != null ? vm.getLoadingState() : null;
            ObservableField networkStatusField = loadingState != null ? loadingState.getNetworkStatus() : null;
            updateRegistration(2, networkStatusField);
            networkStatus = networkStatusField != null ? (NetworkStatus) networkStatusField.get() : null;
        }

        if ((dirty & 0x10L) != 0L) {
            // Bit 16 is set only by invalidateAll, so the title is written on a full rebind and
            // not on model or status changes.
            stateLayout.setTitle(getRoot().getResources().getString(R.string.id_298_myInfo));
        }

        if (statusFlags != 0L) {
            headerView.setNetworkStatus(networkStatus);
        }

        ToolbarBinding4 toolbarBinding = this.stateLayout;
        // Runs the included bindings' pending work after this binding's updates, so the status set
        // just above is applied in the same pass.
        executeBindingsOn(toolbarBinding);

        NetworkImageBinding loadingBinding = this.headerView;
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending for this one.
        if (stateLayout.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidating both included bindings too makes the next pass fully rebind all three.
            dirtyFlags = 16L;
        }
        stateLayout.invalidateAll();
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldIndex) {
        switch (localFieldId) {
            case 0: {
                // Change events from the included loading binding set bit 1, and those from the
                // toolbar set bit 2.
                NetworkImageBinding loading = (NetworkImageBinding) fieldValue;
                return onLoadingChanged(fieldIndex);
            }
            case 1: {
                ToolbarBinding4 toolbar = (ToolbarBinding4) fieldValue;
                return onToolbarChanged(fieldIndex);
            }
            case 2:
                ObservableField field = (ObservableField) fieldValue;
                // A field id other than 0 falls out of the switch and returns false.
                if (fieldIndex == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
        }
        return false;
    }

    public NavigationListBinding2(
            View root,
            androidx.databinding.DataBindingComponent bindings,
            RecyclerView recyclerView,
            NetworkImageBinding headerView,
            ToolbarBinding4 stateLayout) {
        // The superclass receives both included bindings; dirtyFlags stays 0 here because this
        // constructor neither invalidates nor requests a rebind.
        super(root, bindings, recyclerView, headerView, stateLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ProfileUpdateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
