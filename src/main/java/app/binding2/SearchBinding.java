/*
 * Binds a SearchHomeViewModel to a search list screen with two includes: a retry layout that shows
 * the network status and a loading-progress layout driven by a flag. Both values come from the
 * item's networkStatusHolder and are registered in slots 0 and 1, whose changes set bits 0x1 and
 * 0x2. A new item sets 0x4 and full invalidation sets 0x8. executeBindings takes and clears the
 * bits under the lock and re-reads only what its masks need. It then pushes the values to the
 * includes and runs their pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.search.response.SearchHomeViewModel;

public final class SearchBinding extends RecyclerBinding3 {

    /**
     * Four slots, with the root in slot 0 holding layout_retry as slot 1 and
     * layout_loading_progress as slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * The list is found by id and put in slot 3.
     */
    public static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"layout_retry", "layout_loading_progress"}, new int[]{1, 2}, new int[]{R.layout.layout_retry, R.layout.layout_loading_progress});

        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.rv_search, 3);
    }

    /**
     * Cached retry handler, created once; its viewModel is reassigned on each bind that has an
     * item.
     */
    public RetryAction callback;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8.
     */
    public long dirtyFlags = -1L;

    public final NetworkStatusBinding networkStatus;
    public final FlagBinding loadingProgress;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives only the list from slot 3.
        super(bindingComponent, root, (RecyclerView) bindings[3]);
        this.networkStatus = (NetworkStatusBinding) bindings[1];
        // Both includes are registered before invalidateAll, which invalidates each of them.
        setContainedBinding(this.networkStatus);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingProgress = (FlagBinding) bindings[2];
        setContainedBinding(this.loadingProgress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        networkStatus.setLifecycleOwner(lifecycleOwner);
        loadingProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(SearchHomeViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Slot 0 reporting fieldId 0, the whole-value change, sets 0x1; other ids return false.
     */
    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a change during the pass sets fresh bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SearchHomeViewModel item = this.item;
        boolean loading = false;
        RetryAction retryAction = null;
        NetworkStatus networkStatusValue;
        // Masks: 0xf is any bit; 0xd is loading, item or full; 0xe is status, item or full; 0xc is
        // item or full.
        if ((dirtyFlags & 0xfL) != 0L) {
            com.google.android.gms.internal.ads.qn0_2 itemNetworkStatusHolder;
            // With no item the holder is null, both registrations are dropped, and the defaults
            // false and null are bound.
            if (item != null) {
                itemNetworkStatusHolder = item.networkStatusHolder;
            } else {
                itemNetworkStatusHolder = null;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableBoolean loadingState;
                if (itemNetworkStatusHolder != null) {
                    loadingState = (ObservableBoolean) itemNetworkStatusHolder.c;
                } else {
                    loadingState = null;
                }
                updateRegistration(0, loadingState);
                if (loadingState != null) {
                    loading = loadingState.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField networkStatusState;
                if (itemNetworkStatusHolder != null) {
                    networkStatusState = (ObservableField) itemNetworkStatusHolder.b;
                } else {
                    networkStatusState = null;
                }
                updateRegistration(1, networkStatusState);
                if (networkStatusState != null) {
                    networkStatusValue = (NetworkStatus) networkStatusState.get();
                } else {
                    networkStatusValue = null;
                }
            } else {
                networkStatusValue = null;
            }
            // The retry handler depends only on the item, so it is rebuilt on 0xc. With no item,
            // retryAction stays null and that null is handed to the include.
            if ((dirtyFlags & 0xcL) != 0L && item != null) {
                retryAction = callback;
                if (retryAction == null) {
                    retryAction = new RetryAction();
                    callback = retryAction;
                }
                retryAction.viewModel = item;
            }
        } else {
            networkStatusValue = null;
        }
        // Each write-back uses its read mask, so values left at their defaults because their bits
        // were clear are never applied. For example, if only the status changed (0x2), only
        // setNetworkStatus runs and the retry action is left as it was.
        if ((dirtyFlags & 0xcL) != 0L) {
            networkStatus.setRetryAction(retryAction);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            networkStatus.setNetworkStatus(networkStatusValue);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            loadingProgress.setFlagB(loading);
        }

        // Runs both includes' pending bindings so the values set above show in this pass.
        executeBindingsOn(networkStatus);
        executeBindingsOn(loadingProgress);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (networkStatus.hasPendingBindings()) {
            return true;
        }
        if (loadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 lies in every mask and so covers earlier bits.
            dirtyFlags = 0x8L;
        }
        networkStatus.invalidateAll();
        loadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration: 0 is the loading flag and 1 the network status.
        // Returning true schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoading(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Retry handler for the included retry layout; invoke calls loadHomeUnits on the bound view
     * model.
     */
    public static final class RetryAction implements Function0<Unit> {
        public SearchHomeViewModel viewModel;

        @Override
        public final Unit invoke() {
            viewModel.loadHomeUnits();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((SearchHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
