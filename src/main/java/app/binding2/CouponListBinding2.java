/*
 * Binds a coupon list screen to a StatusViewModel with the data binding library. Setters and
 * observable callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later
 * reads and clears those bits and pushes only the affected values into the views. The view model's
 * event queue supplies observables for refreshing, empty, list visibility, loading and item count,
 * and its network status drives the retry and loading layouts. Three included layouts (retry,
 * loading, footer loading) are child bindings that get the lifecycle owner, invalidation and
 * execution from this binding after its own values are set. Pull-to-refresh comes back through
 * onRefresh, which flags refreshing and reloads the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import coupon2.CouponAction;
import app.event3.BaseEventViewModel;
import kotlin.jvm.functions.Function0;
import callback.RefreshListener;
import network.state.StatusViewModel;
import observables.RefundAccountChangeObservables;
import app.util3.ObservableExtensionsKt;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

/**
 * Implements RefreshCallback so the RefreshListener created in the constructor can call onRefresh.
 */
public final class CouponListBinding2 extends AppBarBinding implements RefreshListener.RefreshCallback {
    /**
     * Describes the three included layouts and the slots 6, 7 and 8 their bindings take in the
     * mapped view array; it is filled in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to slots 9 to 11, so mapBindings can still
     * place them.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created on the first bind that has a view model, then reused; its viewModel is overwritten
     * on each model change, so the button always reaches the current model.
     */
    public ErrorHandler clickHandler;
    public RetryHandler retryHandler;
    /**
     * Bit set of pending work: bits 1 to 6 follow the observables registered under local ids 1 to
     * 6, bit 7 (128) marks a new model and bit 8 (256) a full invalidation, while bits 9 and 10
     * are only set locally in executeBindings to pick the list-hidden path. It starts at -1, but
     * the constructor's invalidateAll replaces it with 256.
     */
    public long mDirtyFlags = -1L;
    public final SwipeRefreshLayout mSwipeRefresh;
    public final ConstraintLayout mContainer;
    public final FrameLayout mRoot;
    public final NetworkStatusBinding mRetryLayout;
    public final NetworkImageBinding mLoadingLayout;
    /**
     * Forwards swipe gestures to onRefresh; it is attached to the SwipeRefreshLayout only when bit
     * 8 is executed.
     */
    public final RefreshListener refreshListener;

    public CouponListBinding2(DataBindingComponent bindingComponent, View root) {
        // The 12 slots match the indexes used below: 0 is the root, 1 to 5 and 10 are plain views,
        // 6 to 8 are included bindings, and 9 and 11 are views known only by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CouponListBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The casts must match the layout's slots, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, (AppBarLayout) objects[10], (AppCompatButton) objects[5], (EmptyBinding2) objects[8], (RecyclerView) objects[3], (AppCompatTextView) objects[1]);
        // Clears the binding tag that mapBindings used to find this view.
        this.actionButton.setTag(null);
        ViewDataBinding bindingOfEmptyBinding = this.footerLoadingLayout;
        if (bindingOfEmptyBinding != null) {
            // Registering the included binding as contained lets this parent drive its rebinds;
            // the null check skips an empty slot.
            setContainedBinding(bindingOfEmptyBinding);
        }
        this.mRoot = (FrameLayout) objects[0];
        this.mRoot.setTag(null);
        this.mRetryLayout = (NetworkStatusBinding) objects[6];
        ViewDataBinding bindingOfNetworkStatusBinding = this.mRetryLayout;
        if (bindingOfNetworkStatusBinding != null) {
            setContainedBinding(bindingOfNetworkStatusBinding);
        }
        this.mLoadingLayout = (NetworkImageBinding) objects[7];
        ViewDataBinding bindingOfNetworkImageBinding = this.mLoadingLayout;
        if (bindingOfNetworkImageBinding != null) {
            setContainedBinding(bindingOfNetworkImageBinding);
        }
        this.mSwipeRefresh = (SwipeRefreshLayout) objects[2];
        this.mSwipeRefresh.setTag(null);
        this.mContainer = (ConstraintLayout) objects[4];
        this.mContainer.setTag(null);
        this.listView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings, run for bit 8, has a listener
        // to attach.
        this.refreshListener = new RefreshListener(this);
        // Sets only bit 8, which every mask in executeBindings includes, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public final void onRefresh() {
        // With no model bound, a swipe is ignored.
        StatusViewModel viewModel = this.modelHolder;
        if (viewModel != null) {
            ObservableBoolean observableBoolean = (ObservableBoolean) viewModel.getEventQueue().refreshing;
            // Setting refreshing true first fires onFieldChange for local id 1, so the next rebind
            // shows the spinner while reload runs; it stays until something sets refreshing false
            // again.
            ObservableExtensionsKt.setTrue(observableBoolean);
            viewModel.reload();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means a change flagged while this method
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StatusViewModel viewModel = this.modelHolder;
        boolean isSuccess = true;
        boolean containerVisible = false;
        ObservableField networkStatusField;
        NetworkStatus networkStatus;
        ErrorHandler errorHandler;
        RetryHandler retryHandler;
        boolean isRefreshing;
        boolean footerVisible;
        boolean visibleOrGone;
        boolean listHidden;
        String string;

        // 0x1fe covers bits 1 to 8; if only bit 0 is dirty, every local falls back to its default
        // and none of the view updates below pass their masks.
        if ((dirtyFlags & 0x1feL) != 0L) {
            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (viewModel != null) {
                    networkStatusField = viewModel.getNetworkStatus();
                } else {
                    networkStatusField = null;
                }
                // Registering under local id 5 makes later changes to the status field reach
                // onFieldChange with id 5, which sets bit 5 (32).
                this.updateRegistration(5, networkStatusField);
                if (networkStatusField != null) {
                    networkStatus = (NetworkStatus) networkStatusField.get();
                } else {
                    networkStatus = null;
                }
            } else {
                networkStatusField = null;
                networkStatus = null;
            }

            // Handlers are only rebuilt for a new model or a full invalidation, and only when a
            // model exists; otherwise both stay null and the button and retry layout get null
            // below.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                errorHandler = this.clickHandler;
                if (errorHandler == null) {
                    errorHandler = new ErrorHandler();
                    this.clickHandler = errorHandler;
                }
                errorHandler.viewModel = viewModel;

                retryHandler = this.retryHandler;
                if (retryHandler == null) {
                    retryHandler = new RetryHandler();
                    this.retryHandler = retryHandler;
                }
                retryHandler.viewModel = viewModel;
            } else {
                errorHandler = null;
                retryHandler = null;
            }

            RefundAccountChangeObservables viewModelObject;
            if (viewModel != null) {
                // The event queue holds the refreshing, empty, listVisible, loading and count
                // observables read below; with no model, each falls back to false or 0.
                viewModelObject = viewModel.getEventQueue();
            } else {
                viewModelObject = null;
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableBoolean refreshing = viewModelObject != null ? (ObservableBoolean) viewModelObject.refreshing : null;
                // Local id 1; its changes set bit 2 (value 2) through onChangeRefreshingFlag.
                this.updateRegistration(1, refreshing);
                if (refreshing != null) {
                    isRefreshing = refreshing.get();
                } else {
                    isRefreshing = false;
                }
            } else {
                isRefreshing = false;
            }

            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableBoolean empty = viewModelObject != null ? (ObservableBoolean) viewModelObject.empty : null;
                // Local id 2; its changes set value 4. The empty flag alone decides whether the
                // footer loading layout is shown.
                this.updateRegistration(2, empty);
                if (empty != null) {
                    footerVisible = empty.get();
                } else {
                    footerVisible = false;
                }
            } else {
                footerVisible = false;
            }

            long listFlags = dirtyFlags & 0x1a8L;
            if (listFlags != 0L) {
                ObservableBoolean listVisible = viewModelObject != null ? (ObservableBoolean) viewModelObject.listVisible : null;
                // Local id 3, whose changes set value 8.
                this.updateRegistration(3, listVisible);
                if (listVisible != null) {
                    visibleOrGone = listVisible.get();
                } else {
                    visibleOrGone = false;
                }

                // Choosing bit 10 (1024) for a hidden list or bit 9 (512) for a visible one tells
                // the block after this branch whether to consult the network status.
                listHidden = !visibleOrGone;
                if (listFlags != 0L) {
                    if (!visibleOrGone) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
            } else {
                visibleOrGone = false;
                listHidden = false;
            }

            if ((dirtyFlags & 0x190L) != 0L) {
                // The loading value is never read; the registration only makes its changes set
                // value 16, which starts an auto transition on the list.
                this.updateRegistration(4, viewModelObject != null ? (ObservableBoolean) viewModelObject.loading : null);
            }

            if ((dirtyFlags & 0x1c0L) != 0L) {
                ObservableInt countField = viewModelObject != null ? (ObservableInt) viewModelObject.count : null;
                // Local id 6; onFieldChange handles it inline by setting value 64.
                this.updateRegistration(6, countField);
                int count = countField != null ? countField.get() : 0;
                // Passes the count into the count_coupon format string; with no model or field, 0
                // is used.
                string = String.format(this.titleView.getResources().getString(R.string.count_coupon), Integer.valueOf(count));
            } else {
                string = null;
            }
        } else {
            visibleOrGone = false;
            listHidden = false;
            footerVisible = false;
            isRefreshing = false;
            networkStatusField = null;
            string = null;
            networkStatus = null;
            errorHandler = null;
            retryHandler = null;
        }

        // The network status only matters while the list is hidden.
        if ((dirtyFlags & 1024L) != 0L) {
            if (viewModel != null) {
                networkStatusField = viewModel.getNetworkStatus();
            }
            // Re-registers and re-reads the status because this path is also reached when only bit
            // 3 changed, in which case the earlier 0x1a0 block did not fetch it.
            this.updateRegistration(5, networkStatusField);
            if (networkStatusField != null) {
                networkStatus = (NetworkStatus) networkStatusField.get();
            }
            // Example: a hidden list with status SUCCESS gives isSuccess true; any other status,
            // or a visible list, leaves it false.
            if (networkStatus != NetworkStatus.SUCCESS) {
                isSuccess = false;
            }
        } else {
            isSuccess = false;
        }

        long containerFlags = dirtyFlags & 0x1a8L;
        // The container is shown only for a hidden list with a SUCCESS status, so it never appears
        // while the list is visible or the status is anything else.
        if (containerFlags != 0L && listHidden) {
            containerVisible = isSuccess;
        }

        if ((dirtyFlags & 384L) != 0L) {
            // With a model bound, clicks reach ErrorHandler; without one, the handler passed is
            // null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, errorHandler);
            this.mRetryLayout.setRetryAction(retryHandler);
        }

        if ((dirtyFlags & 388L) != 0L) {
            ViewBindingsKt.setVisible(this.footerLoadingLayout.getRoot(), footerVisible);
        }

        if ((dirtyFlags & 416L) != 0L) {
            // Both child layouts get the same status value; their own rebinding happens in the
            // executeBindingsOn calls at the end.
            this.mRetryLayout.setNetworkStatus(networkStatus);
            this.mLoadingLayout.setNetworkStatus(networkStatus);
        }

        if ((dirtyFlags & 256L) != 0L) {
            // Runs only on full invalidation (bit 8), so the listener and the single-color spinner
            // scheme are set once per invalidateAll, not on every model change.
            this.mSwipeRefresh.setOnRefreshListener(this.refreshListener);
            int[] colors = new int[1];
            SwipeRefreshLayout layout = this.mSwipeRefresh;
            colors[0] = ViewDataBinding.getColorFromResource(layout, R.color.point_color01);
            layout.setColorSchemeColors(colors);
        }

        if ((dirtyFlags & 386L) != 0L) {
            this.mSwipeRefresh.setRefreshing(isRefreshing);
        }

        // containerFlags covers bits 3, 5, 7 and 8, so the container is re-evaluated whenever list
        // visibility, status or the model changes.
        if (containerFlags != 0L) {
            ViewBindingsKt.setVisible(this.mContainer, containerVisible);
        }

        if ((dirtyFlags & 392L) != 0L) {
            // The list and the count title share one visibility, so the title hides together with
            // the list.
            ViewBindingsKt.setVisible(this.listView, visibleOrGone);
            ViewBindingsKt.setVisible(this.titleView, visibleOrGone);
        }

        if ((dirtyFlags & 400L) != 0) {
            // Triggered by the loading observable (bit 4), a model change or invalidation; null is
            // passed as the second argument.
            ViewBindingsKt.beginAutoTransition(this.listView, null);
        }

        if ((dirtyFlags & 448L) != 0) {
            TextBindingAdapter.setText(this.titleView, string);
        }

        // Children are executed last so they bind with the status and actions just pushed into
        // them.
        executeBindingsOn(this.mRetryLayout);
        executeBindingsOn(this.mLoadingLayout);
        executeBindingsOn(this.footerLoadingLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in any included binding also count, so a caller waiting for this binding
        // to settle also waits for its children.
        if (this.mRetryLayout.hasPendingBindings() || this.mLoadingLayout.hasPendingBindings() || this.footerLoadingLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so earlier partial bits are dropped; bit 8 alone is enough
            // because every executeBindings mask includes it.
            this.mDirtyFlags = 256L;
        }
        // The children are invalidated too, because bit 8 here rebinds only this binding's own
        // views.
        this.mRetryLayout.invalidateAll();
        this.mLoadingLayout.invalidateAll();
        this.footerLoadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each id n sets bit value 1
        // shifted left by n whatever the helper is named, e.g. id 5 (network status) sets 32. Only
        // fieldId 0, which the data binding library reports for a change to the whole observable,
        // counts; other values return false and request no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeRefreshing(fieldId);
            case 1:
                return onChangeRefreshingFlag(fieldId);
            case 2:
                return onChangeFooterState(fieldId);
            case 3:
                return onChangeListState(fieldId);
            case 4:
                return onChangeLoadingState(fieldId);
            case 5:
                return onChangeEmptyText(fieldId);
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40;
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    public final boolean onChangeRefreshing(int fieldId) {
        // Sets bit 0, which no mask in executeBindings contains, so it only keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    public final boolean onChangeEmptyText(int fieldId) {
        // Receives changes of the network status field registered under id 5.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }

        return false;
    }

    public final boolean onChangeLoadingState(int fieldId) {
        // Receives changes of the loading observable (id 4); value 16 drives only the list's auto
        // transition.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }

        return false;
    }

    public final boolean onChangeListState(int fieldId) {
        // Value 8 here reruns the list visibility, container and status logic.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFooterState(int fieldId) {
        // Value 4 here updates the footer loading layout's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }

        return false;
    }

    public final boolean onChangeRefreshingFlag(int fieldId) {
        // Value 2 here updates the swipe spinner.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final void setModel(StatusViewModel viewModel) {
        this.modelHolder = viewModel;
        synchronized (this) {
            // Bit 128 is in every model-dependent mask, so swapping the model rebinds all values
            // and re-registers every observable against the new model.
            this.mDirtyFlags |= 128L;
        }

        // Notifies listeners under the same variable id 115 that setVariable accepts.
        this.notifyPropertyChanged(115);

        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, since each included binding is a separate ViewDataBinding.
        this.mRetryLayout.setLifecycleOwner(lifecycleOwner);
        this.mLoadingLayout.setLifecycleOwner(lifecycleOwner);
        this.footerLoadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Click action for the action button: it sends CouponAction.Dismiss to the view model, which
     * executeBindings assigns before the handler is attached.
     */
    public static final class ErrorHandler implements Function0 {
        public StatusViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel eventViewModel = this.viewModel;
            eventViewModel.sendAction(CouponAction.Dismiss.INSTANCE);
            return null;
        }
    }

    /**
     * Retry action for the retry layout; it calls reload on the view model assigned in
     * executeBindings.
     */
    public static final class RetryHandler implements Function0 {
        public StatusViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.reload();
            return null;
        }
    }

    static {
        // Size 12 matches the slot count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includes;
        String[] layouts = new String[]{"layout_retry", "layout_loading", "layout_list_footer_loading"};
        int[] indexes = new int[]{6, 7, 8};
        int[] layoutIds = new int[]{R.layout.layout_retry, R.layout.layout_loading, R.layout.layout_list_footer_loading};
        // Slot 0, the root, is the view whose children hold the three includes.
        includes.setIncludes(0, layouts, indexes, layoutIds);
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.coordinator, 9);
        viewsWithIds.put(R.id.appbar, 10);
        viewsWithIds.put(R.id.tv_empty_coupon, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is recognised; any other id returns false and changes nothing.
        if (115 == variableId) {
            setModel((StatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
