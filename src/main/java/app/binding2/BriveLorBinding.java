/*
 * Binds a discovery home screen (a swipe-to-refresh list, a floating button, a nudging footer and
 * an included retry layout) to a BriveLorViewModel. Setters and observable callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock, reads the uiState observables, and pushes each value to its views only when a bit in
 * that value's mask is set. The four observables sit in slots 0 to 3, which onFieldChange maps to
 * bits 0x1, 0x2, 0x4 and 0x8. Bit 0x10 marks a new view model and 0x20 a full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import callback.RefreshListener;
import listevent.ListEvent;
import app.listing.ProductEvent;
import app.uistate.DiscoveryUiState;
import app.util3.ObservableExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel;

public final class BriveLorBinding extends DiscoveryHomeBinding implements RefreshListener.RefreshCallback {

    /**
     * Slot layout for mapBindings has seven slots, and the root in slot 0 holds the layout_retry
     * include as slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the id-only view layoutRefreshNudging to slot 6, while tagged views fill slots 1 to 4.
     */
    public static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"layout_retry"}, new int[]{5}, new int[]{R.layout.layout_retry});

        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.layoutRefreshNudging, 6);
    }

    /**
     * Cached click handlers are created on the first bind that has a view model and then reused;
     * later binds only reassign their viewModel field.
     */
    public RefreshAction refreshCallback;
    public ErrorRetryAction viewModelCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20. Every
     * mask in executeBindings includes 0x20, so the first pass still binds everything.
     */
    public long dirtyFlags = -1L;

    public final NetworkStatusBinding networkStatus;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayoutCompat linearLayout;
    public final RefreshListener refreshListener;

    public BriveLorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the seven-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdsMap));
    }

    private BriveLorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the base class is 0 for the root ConstraintLayout, 3 for the fab, 6 for
        // the nudging LinearLayout and 2 for the RecyclerView.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (FloatingActionButton) bindings[3],
                (LinearLayout) bindings[6], (RecyclerView) bindings[2]);
        // Clears the tags that mapBindings used to find views; setRootTag then tags the root with
        // this binding.
        root.setTag(null);
        fab.setTag(null);
        this.networkStatus = (NetworkStatusBinding) bindings[5];
        // Registering the include makes it rebind along with this binding. This must happen before
        // invalidateAll, which calls networkStatus.invalidateAll.
        setContainedBinding(this.networkStatus);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.linearLayout = (LinearLayoutCompat) bindings[4];
        this.linearLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll because the full-rebind pass attaches it to
        // swipeRefreshLayout.
        this.refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included retry binding observes with the same owner as this one.
        networkStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(BriveLorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Called through onFieldChange for slot 0 (uiState.loading). fieldId 0 is the whole-value
     * change that ObservableBoolean reports; any other id returns false and schedules nothing.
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

    /**
     * Same as onChangeLoading, but for slot 1 (uiState.fabVisible) and bit 0x2.
     */
    public final boolean onChangeFabVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeLoading, but for slot 2 (uiState.networkStatus) and bit 0x4.
     */
    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        BriveLorViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Sets the flag the spinner is bound to (mask 0x31), so the observed value matches the
            // spinner the gesture already started. A later change of the flag then drives
            // setRefreshing.
            ObservableExtensionsKt.setTrue((ObservableBoolean) viewModel.getUiState().loading);
            // The view model's refresh is reload() (a ListEvent.Refresh on its channel means "log in").
            viewModel.reload();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BriveLorViewModel viewModel = this.viewModel;
        RefreshAction refreshAction;
        ErrorRetryAction retryAction;
        boolean loading;
        boolean recyclerVisible;
        boolean footerVisible;
        NetworkStatus networkStatusValue;
        boolean fabVisible;
        // 0x3f covers any of the six bits; with none set, every local keeps its default and no
        // view below is touched.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Handlers depend only on a new view model (0x10) or a full rebind (0x20). With no
            // view model both stay null, and that null is what gets passed to the views below.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                refreshAction = refreshCallback;
                if (refreshAction == null) {
                    refreshAction = new RefreshAction();
                    refreshCallback = refreshAction;
                }
                refreshAction.viewModel = viewModel;
                retryAction = viewModelCallback;
                if (retryAction == null) {
                    retryAction = new ErrorRetryAction();
                    viewModelCallback = retryAction;
                }
                retryAction.viewModel = viewModel;
            } else {
                refreshAction = null;
                retryAction = null;
            }
            DiscoveryUiState uiState;
            if (viewModel != null) {
                uiState = viewModel.getUiState();
            } else {
                uiState = null;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableBoolean loadingState;
                if (uiState != null) {
                    loadingState = (ObservableBoolean) uiState.loading;
                } else {
                    loadingState = null;
                }
                // Registering slot 0 replaces any earlier loading observable, so a swapped uiState
                // stops notifying; passing null just drops the old registration.
                updateRegistration(0, loadingState);
                if (loadingState != null) {
                    loading = loadingState.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableBoolean fabVisibleState;
                if (uiState != null) {
                    fabVisibleState = (ObservableBoolean) uiState.fabVisible;
                } else {
                    fabVisibleState = null;
                }
                updateRegistration(1, fabVisibleState);
                if (fabVisibleState != null) {
                    fabVisible = fabVisibleState.get();
                } else {
                    fabVisible = false;
                }
            } else {
                fabVisible = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField networkStatusState;
                if (uiState != null) {
                    networkStatusState = (ObservableField) uiState.networkStatus;
                } else {
                    networkStatusState = null;
                }
                updateRegistration(2, networkStatusState);
                if (networkStatusState != null) {
                    networkStatusValue = (NetworkStatus) networkStatusState.get();
                } else {
                    networkStatusValue = null;
                }
                // For example, status SUCCESS shows the list, while any other value, or null when
                // nothing is registered, hides it.
                recyclerVisible = networkStatusValue == NetworkStatus.SUCCESS;
            } else {
                networkStatusValue = null;
                recyclerVisible = false;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableBoolean footerVisibleState;
                if (uiState != null) {
                    footerVisibleState = (ObservableBoolean) uiState.footerVisible;
                } else {
                    footerVisibleState = null;
                }
                updateRegistration(3, footerVisibleState);
                if (footerVisibleState != null) {
                    footerVisible = footerVisibleState.get();
                } else {
                    footerVisible = false;
                }
            } else {
                footerVisible = false;
            }
        } else {
            networkStatusValue = null;
            refreshAction = null;
            fabVisible = false;
            retryAction = null;
            loading = false;
            footerVisible = false;
            recyclerVisible = false;
        }

        // Each write-back uses the same mask as its read, so a value left at its default because
        // its bit was clear is never applied. For example, if only loading changed (0x1), only
        // setRefreshing runs.
        if ((dirtyFlags & 0x32L) != 0L) {
            ViewBindingsKt.bindVisibility(fab, fabVisible);
        }
        // Setup that does not depend on the view model runs only on a full rebind (0x20): the fab
        // click handling, the swipe listener and its colour.
        if ((dirtyFlags & 0x20L) != 0L) {
            ViewBindingsKt.setFabClickListener(fab, R.id.rv_discovery, 10);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setColorSchemeColors(getColorFromResource(swipeRefreshLayout, R.color.point_color01));
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            this.networkStatus.setRetryAction(retryAction);
            // A tap on the nudging footer runs RefreshAction, which sends ProductEvent.NudgeClick
            // to the view model.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, linearLayout, refreshAction);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.networkStatus.setNetworkStatus(networkStatusValue);
            ViewBindingsKt.bindVisibility(recyclerView, recyclerVisible);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            swipeRefreshLayout.setRefreshing(loading);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            ViewBindingsKt.bindVisibility(linearLayout, footerVisible);
        }

        // Runs the include's pending bindings now, so the retry action and status set above show
        // in this same pass.
        executeBindingsOn(networkStatus);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own flags first; pending work in the include also counts.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (networkStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is in every mask and so covers any bits set
            // before.
            dirtyFlags = 0x20L;
        }
        networkStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is loading, 1 fabVisible, 2 networkStatus
        // and 3 footerVisible. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoading(fieldId);
            case 1:
                return onChangeFabVisible(fieldId);
            case 2:
                return onChangeNetworkStatus(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Bound to the nudging footer's click. It is attached only when a view model exists, and its
     * viewModel is assigned before it is attached.
     */
    public static final class RefreshAction implements Function0<Unit> {
        public BriveLorViewModel viewModel;

        @Override
        public final Unit invoke() {
            viewModel.sendEvent(ProductEvent.NudgeClick.INSTANCE);
            return null;
        }
    }

    /**
     * Given to the included retry layout as its retry action, and holds the view model the same
     * way RefreshAction does.
     */
    public static final class ErrorRetryAction implements Function0<Unit> {
        public BriveLorViewModel viewModel;

        @Override
        public final Unit invoke() {
            // reload() itself resets the paging (its next-page cursor and counts).
            viewModel.reload();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((BriveLorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
