/*
 * Drives a pull-to-refresh list page from a view model: a coordinator holding a swipe-refresh
 * layout and list, plus three included layouts for loading, retry and fail-over. Each observable
 * the view model exposes is registered under a local id whose change sets one dirty bit (1, 2, 4,
 * 8, 16 and 32 for ids 0 to 5). setItem sets 64 and invalidateAll 128. executeBindings copies and
 * clears the bits, re-reads and re-registers only the observables whose mask matches, updates only
 * the matching views, and finally runs the three included bindings.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cart.action.CartAction;
import app.giftcard.DorveZoViewModel;
import app.model.ViewBindingsKt;
import app.notice2.NoticeItem;
import app.aldatra.PhoneMetadataLoader;
import callback.RefreshListener;
import app.util3.ObservableExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.NestedCoordinatorLayout;

public final class SwipeListBinding extends NestedCoordinatorListBinding implements RefreshListener.RefreshCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final FrameLayout contentFrame;
    public final FrameLayout emptyFrame;
    /**
     * Created in the constructor with this binding as its callback, and attached to refreshLayout
     * on the full rebind.
     */
    public final RefreshListener mCallback2;
    public long mDirtyFlags;
    /**
     * Cached retry handler, repointed at each bound view model and passed to the retry layout.
     */
    public RetryAction mItemRetryAction;
    public final TripleTextBinding failOverLayout;
    public final NetworkImageBinding loadingLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final NetworkStatusBinding retryLayout;

    public static final class RetryAction implements Function0 {
        public DorveZoViewModel viewModel;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            // Only refresh is called here; unlike onRefresh, it sets no loading flag and emits no
            // EmptyAction.
            this.viewModel.refresh();
            return null;
        }
    }

    @Override // androidx.databinding.n_2
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner as this one.
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
        this.failOverLayout.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.binding2.NestedCoordinatorListBinding
    public void setItem(DorveZoViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // Every mask in executeBindings includes bit 64, so a new view model recomputes all
            // derived values.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order: own flags under the lock, then the retry, fail-over and loading
        // includes. The first true result ends the check.
        return this.retryLayout.hasPendingBindings() || this.failOverLayout.hasPendingBindings() || this.loadingLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.n_2
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set.
            this.mDirtyFlags = 128;
        }
        // Each include is invalidated as well, so a full rebind redraws them too.
        this.retryLayout.invalidateAll();
        this.failOverLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 are the observables registered in executeBindings: loading source,
        // badges, map, builder, network status and page state.
        if (localFieldId == 0) {
            return onChangeLoading(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeRefreshing(fieldId);
        }
        if (localFieldId == 2) {
            return onChangeEmptyState(fieldId);
        }
        if (localFieldId == 3) {
            return onChangeRetryState(fieldId);
        }
        if (localFieldId == 4) {
            return onChangeNetworkStatus(fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        // Only whole-object changes (field id 0) of the page state are handled, setting bit 32.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public boolean onChangeLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1: the loading source changed, which drives refreshLayout's spinner.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public boolean onChangeRefreshing(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2: the observable behind failOverLayout's visibility changed.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public boolean onChangeEmptyState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4: the observable behind loadingLayout's visibility changed.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public boolean onChangeRetryState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8: the builder observable changed, which only triggers beginAutoTransition on
            // the coordinator.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16: the network status changed, which drives the retry layout and the list's
            // visibility.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override // app.refresh.RefreshListener.RefreshCallback
    public void onRefresh() {
        DorveZoViewModel dorveZoViewModel = this.mItem;
        // With no view model bound, a swipe does nothing.
        if (dorveZoViewModel != null) {
            // Setting the loading source true fires its registered change (local id 0, bit 1), so
            // the next pass keeps the refresh spinner showing.
            ObservableExtensionsKt.setTrue((ObservableBoolean) dorveZoViewModel.getLoadingState().getSource());
            dorveZoViewModel.emit(CartAction.EmptyAction.INSTANCE);
            dorveZoViewModel.refresh();
        }
    }

    @Override // androidx.databinding.n_2
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DorveZoViewModel dorveZoViewModel = this.mItem;
        boolean listVisible;
        boolean refreshing;
        NoticeItem noticeItem;
        int loadingVisibility;
        RetryAction retryAction;
        NetworkStatus networkStatus;
        int failOverVisibility;
        // 255 covers all eight binding bits. With none set, every value keeps its empty default.
        if ((255 & dirtyFlags) != 0) {
            // 208 is 128 | 64 | 16: full rebind, new view model or network status change.
            if ((dirtyFlags & 208) != 0) {
                ObservableField observableField;
                if (dorveZoViewModel != null) {
                    observableField = dorveZoViewModel.getNetworkStatus();
                } else {
                    observableField = null;
                }
                // Re-registering under id 4 moves the listener to the current model's field, or
                // drops it when the field is null.
                updateRegistration(4, observableField);
                if (observableField != null) {
                    networkStatus = (NetworkStatus) observableField.get();
                } else {
                    networkStatus = null;
                }
                // The list is shown unless the status is FAILURE. Example: with no view model the
                // status is null, so listVisible is true.
                listVisible = networkStatus != NetworkStatus.FAILURE;
            } else {
                networkStatus = null;
                listVisible = false;
            }
            // 224 is 128 | 64 | 32: the page state observable.
            if ((dirtyFlags & 224) != 0) {
                ObservableField pageState;
                if (dorveZoViewModel != null) {
                    pageState = dorveZoViewModel.getPageState();
                } else {
                    pageState = null;
                }
                updateRegistration(5, pageState);
                if (pageState != null) {
                    noticeItem = (NoticeItem) pageState.get();
                } else {
                    noticeItem = null;
                }
            } else {
                noticeItem = null;
            }
            // 207 is 128 | 64 | 8 | 4 | 2 | 1: any change that reaches the loading-state holder.
            if ((dirtyFlags & 207) != 0) {
                PhoneMetadataLoader phoneMetadataLoader;
                if (dorveZoViewModel != null) {
                    phoneMetadataLoader = dorveZoViewModel.getLoadingState();
                } else {
                    phoneMetadataLoader = null;
                }
                // 193 is 128 | 64 | 1: only the source observable feeds the refreshing flag.
                if ((dirtyFlags & 193) != 0) {
                    ObservableBoolean observable;
                    if (phoneMetadataLoader != null) {
                        observable = (ObservableBoolean) phoneMetadataLoader.getSource();
                    } else {
                        observable = null;
                    }
                    updateRegistration(0, observable);
                    if (observable != null) {
                        refreshing = observable.get();
                    } else {
                        refreshing = false;
                    }
                } else {
                    refreshing = false;
                }
                // 194 is 128 | 64 | 2, the mask for the fail-over visibility.
                long failOverFlags = dirtyFlags & 194;
                // Starts as 8 (View.GONE) and becomes 0 (View.VISIBLE) below only when the map
                // observable is true.
                loadingVisibility = 8;
                if (failOverFlags != 0) {
                    ObservableBoolean failOverObservable;
                    if (phoneMetadataLoader != null) {
                        failOverObservable = (ObservableBoolean) phoneMetadataLoader.getBadges();
                    } else {
                        failOverObservable = null;
                    }
                    updateRegistration(1, failOverObservable);
                    boolean failOverShown;
                    if (failOverObservable != null) {
                        failOverShown = failOverObservable.get();
                    } else {
                        failOverShown = false;
                    }
                    if (failOverFlags != 0) {
                        dirtyFlags |= failOverShown ? 2048 : 1024;
                    }
                    // True shows the fail-over layout (0, VISIBLE); false or a missing observable
                    // hides it (8, GONE).
                    failOverVisibility = failOverShown ? 0 : 8;
                } else {
                    // Not applied: the fail-over view is written only under mask 194, which is
                    // clear in this branch.
                    failOverVisibility = 0;
                }
                // 196 is 128 | 64 | 4, the mask for the loading layout's visibility.
                long loadingFlags = dirtyFlags & 196;
                if (loadingFlags != 0) {
                    ObservableBoolean loadingObservable;
                    if (phoneMetadataLoader != null) {
                        loadingObservable = (ObservableBoolean) phoneMetadataLoader.getMap();
                    } else {
                        loadingObservable = null;
                    }
                    updateRegistration(2, loadingObservable);
                    boolean loadingShown;
                    if (loadingObservable != null) {
                        loadingShown = loadingObservable.get();
                    } else {
                        loadingShown = false;
                    }
                    if (loadingFlags != 0) {
                        dirtyFlags |= loadingShown ? 512 : 256;
                    }
                    if (loadingShown) {
                        loadingVisibility = 0;
                    }
                } else {
                    loadingVisibility = 0;
                }
                if ((dirtyFlags & 200) != 0) {
                    // The builder observable is registered under id 3 but its value is not read;
                    // it matters only through bit 8.
                    updateRegistration(3, phoneMetadataLoader != null ? (ObservableBoolean) phoneMetadataLoader.getBuilder() : null);
                }
            } else {
                refreshing = false;
                loadingVisibility = 0;
                failOverVisibility = 0;
            }
            // 192 is 128 | 64. The retry handler is refreshed only on a full rebind or a new view
            // model, and stays null when none is bound.
            if ((dirtyFlags & 192) != 0 && dorveZoViewModel != null) {
                retryAction = this.mItemRetryAction;
                if (retryAction == null) {
                    retryAction = new RetryAction();
                    this.mItemRetryAction = retryAction;
                }
                retryAction.viewModel = dorveZoViewModel;
            } else {
                retryAction = null;
            }
        } else {
            networkStatus = null;
            retryAction = null;
            noticeItem = null;
            refreshing = false;
            loadingVisibility = 0;
            failOverVisibility = 0;
            listVisible = false;
        }
        if ((dirtyFlags & 200) != 0) {
            // Runs on a full rebind, a new view model or a builder change (mask 200), before the
            // visibility updates below.
            ViewBindingsKt.beginAutoTransition(this.coordinator, null);
        }
        if ((dirtyFlags & 196) != 0) {
            this.loadingLayout.getRoot().setVisibility(loadingVisibility);
        }
        if ((128 & dirtyFlags) != 0) {
            // Runs only on the full rebind: the loading include is fixed to LOADING, and the
            // refresh listener and color are set.
            this.loadingLayout.setNetworkStatus(NetworkStatus.LOADING);
            this.refreshLayout.setOnRefreshListener(this.mCallback2);
            SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            swipeRefreshLayout.setColorSchemeColors(ViewDataBinding.getColorFromResource(swipeRefreshLayout, R.color.point_color01));
        }
        if ((dirtyFlags & 193) != 0) {
            // A missing model or observable gives false, which stops the spinner.
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((192 & dirtyFlags) != 0) {
            this.retryLayout.setRetryAction(retryAction);
        }
        if ((208 & dirtyFlags) != 0) {
            this.retryLayout.setNetworkStatus(networkStatus);
            // The retry layout always receives the status, while the list is hidden only on
            // FAILURE.
            ViewBindingsKt.bindVisibility(this.list, listVisible);
        }
        if ((194 & dirtyFlags) != 0) {
            this.failOverLayout.getRoot().setVisibility(failOverVisibility);
        }
        if ((224 & dirtyFlags) != 0) {
            this.failOverLayout.setViewModel(noticeItem);
        }
        // Included bindings run last, after their inputs were set above.
        executeBindingsOn(this.retryLayout);
        executeBindingsOn(this.failOverLayout);
        executeBindingsOn(this.loadingLayout);
    }

    /**
     * Inflates fragment_follow_artist, the followed artists page's layout: its list is the two-column grid that the page's
     * span lookup sets (FollowArtistFragment).
     */
    public static SwipeListBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached to
        // any view group.
        return new SwipeListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.fragment_follow_artist, null, false));
    }

    public SwipeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private SwipeListBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Slot 0 is the coordinator and slot 4 the list. Slots 1 and 3 are the frames hosting the
        // includes, 2 the refresh layout, and 5 to 7 the retry, fail-over and loading bindings.
        super(bindingComponent, root, (NestedCoordinatorLayout) mapBindings[0], (RecyclerView) mapBindings[4]);
        // Overwritten with 128 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1;
        this.coordinator.setTag(null);
        this.contentFrame = (FrameLayout) mapBindings[1];
        this.contentFrame.setTag(null);
        this.emptyFrame = (FrameLayout) mapBindings[3];
        this.emptyFrame.setTag(null);
        this.failOverLayout = (TripleTextBinding) mapBindings[6];
        if (this.failOverLayout != null) {
            setContainedBinding(this.failOverLayout);
        }
        this.loadingLayout = (NetworkImageBinding) mapBindings[7];
        if (this.loadingLayout != null) {
            setContainedBinding(this.loadingLayout);
        }
        this.list.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) mapBindings[2];
        this.refreshLayout.setTag(null);
        this.retryLayout = (NetworkStatusBinding) mapBindings[5];
        if (this.retryLayout != null) {
            setContainedBinding(this.retryLayout);
        }
        setRootTag(root);
        // Created before invalidateAll, so the full rebind it schedules has a listener to attach
        // to refreshLayout.
        this.mCallback2 = new RefreshListener(this);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1 (contentFrame) hosts layout_loading as slot 7, and slot 3 (emptyFrame) hosts
        // layout_retry and layout_fail_over as slots 5 and 6.
        sIncludes.setIncludes(1, new String[]{"layout_loading"}, new int[]{7}, new int[]{R.layout.layout_loading});
        sIncludes.setIncludes(3, new String[]{"layout_retry", "layout_fail_over"}, new int[]{5, 6}, new int[]{R.layout.layout_retry, R.layout.layout_fail_over});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setItem((DorveZoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
