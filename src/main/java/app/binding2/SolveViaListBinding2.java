/*
 * Binds a list screen to a SolveViaListViewModel, with two included bindings held as compose, a
 * ToolbarBinding4, and header. On a relevant pass it follows the view model's state holder to its
 * observable network status, registers that field under id 2 and passes the value to header. The
 * toolbar's title and enabled state are set only on a full invalidate. Both includes are given the
 * lifecycle owner, invalidated and executed together with this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.recent.factory.ListState;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel;

public final class SolveViaListBinding2 extends SolveViaListBinding {

    /**
     * Include table: slot 1 is the navigation-toolbar layout and slot 2 the loading layout, both
     * inside slot 0. The list is found by id at slot 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_navigation_toolbar", "layout_loading"}, new int[]{1, 2}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading});
        VIEW_IDS.put(R.id.list, 3);
    }

    /**
     * Bits: 0x1 loading-layout include (id 0), 0x2 toolbar include (id 1), 0x4 network-status
     * field (id 2), 0x8 new view model, 0x10 full invalidate.
     */
    public long dirtyFlags;

    public SolveViaListBinding2(final View view, final androidx.databinding.DataBindingComponent bindingComponent, final RecyclerView recyclerView, final NetworkImageBinding loadingLayoutBinding, final ToolbarBinding4 navigationToolbarBinding) {
        super(view, bindingComponent, recyclerView, loadingLayoutBinding, navigationToolbarBinding);
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to both included bindings as well.
        this.compose.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final SolveViaListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 falls inside mask 0x1C, so a new view model makes the next pass re-register and
            // reread the network status.
            this.dirtyFlags |= 0x8l;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                final NetworkImageBinding loadingLayoutBinding = (NetworkImageBinding) o;
                return this.onChangeLoadingLayout(n2);
            }
            case 1: {
                final ToolbarBinding4 navigationToolbarBinding = (ToolbarBinding4) o;
                return this.onChangeToolbar(n2);
            }
            case 2: {
                return this.onChangeNetworkStatus((ObservableField) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onChangeToolbar(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoadingLayout(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNetworkStatus(final ObservableField observableField, final int n) {
        // Property id 0 marks bit 0x4; other ids are ignored.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0l;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0l;
        }
        final SolveViaListViewModel viewModel = this.viewModel;
        NetworkStatus networkStatus = null;
        // 0x1C is 0x4, 0x8 and 0x10 combined: a status change, a new view model or an invalidate.
        // A null view model or state holder registers null and sends a null status to header.
        if ((dirtyFlags & 0x1Cl) != 0x0l) {
            ListState stateHolder = null;
            if (viewModel != null) {
                stateHolder = viewModel.getStateHolder();
            }
            ObservableField status = null;
            if (stateHolder != null) {
                status = stateHolder.getStatus();
            }
            this.updateRegistration(2, status);
            if (status != null) {
                networkStatus = (NetworkStatus) status.get();
            }
        }
        // Only on invalidate: the toolbar is enabled and titled with the artist_story string read
        // from the root's resources.
        if ((dirtyFlags & 0x10l) != 0x0l) {
            this.compose.setEnabled(true);
            final ToolbarBinding4 compose = this.compose;
            compose.setTitle(this.getRoot().getResources().getString(R.string.artist_story));
        }
        if ((dirtyFlags & 0x1Cl) != 0x0l) {
            this.header.setNetworkStatus(networkStatus);
        }
        // The includes run after the values above are pushed into them, in the same pass.
        executeBindingsOn(this.compose);
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0l) {
                return true;
            }
        }
        // Pending work in either include also counts.
        if (this.compose.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside both masks of executeBindings, so the next pass sets the title and
            // rereads the status. The includes are invalidated too, so they rebind fully.
            this.dirtyFlags = 0x10l;
        }
        this.compose.invalidateAll();
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted id, and the value is cast to SolveViaListViewModel.
        if (115 == variableId) {
            setViewModel((SolveViaListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
