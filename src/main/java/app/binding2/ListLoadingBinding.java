/*
 * Binds a PritaNixViewModel to a list screen with a toolbar, swipe-refresh layout, recycler view,
 * floating action button and two included layouts for retry and loading progress. The
 * loading-state holder supplies three observable booleans: refreshing, loading and FAB visibility.
 * The network status field decides whether the list shows. Each of these is registered as a local
 * field, so a change sets one dirty bit, and executeBindings updates only the views under set bits
 * before running the included bindings. Pulling to refresh sets refreshing to true and resets the
 * view model.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

import app.util3.ObservableExtensionsKt;
import common.viewmodel.BindingHolder;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.product.alternative.PritaNixViewModel;
import callback.RefreshListener;
import app.model.ViewBindingsKt;
import app.bindings.ToolbarBindingsKt;

public final class ListLoadingBinding extends ListFabBinding implements RefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // The eight slots match the mapped views. setIncludes puts the retry and loading-progress
        // bindings at slots 6 and 7, inside the view at slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        String[] layouts = new String[]{"layout_retry", "layout_loading_progress"};
        int[] indexes = new int[]{6, 7};
        int[] layoutIds = new int[]{R.layout.layout_retry, R.layout.layout_loading_progress};
        INCLUDES.setIncludes(2, layouts, indexes, layoutIds);
    }

    public final NetworkStatusBinding layoutRetry;
    public final FlagBinding layoutLoading;
    public final RefreshListener refreshListener;
    public final SwipeRefreshLayout swipeRefresh;
    public ListLoadingBinding.RetryAction retryAction;
    public long dirtyFlags;

    public ListLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, null));
    }

    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the FAB, slot 4 the recycler view, slot 1 the toolbar and slot 3 the
        // swipe-refresh layout. Slots 0 and 2 are constraint layouts that only have their tags
        // cleared.
        super(bindingComponent, root, (FloatingActionButton) bindings[5], (RecyclerView) bindings[4], (Toolbar) bindings[1]);
        dirtyFlags = -1L;
        fab.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        layoutRetry = (NetworkStatusBinding) bindings[6];
        if (layoutRetry != null) {
            setContainedBinding(layoutRetry);
        }

        layoutLoading = (FlagBinding) bindings[7];
        if (layoutLoading != null) {
            setContainedBinding(layoutLoading);
        }

        swipeRefresh = (SwipeRefreshLayout) bindings[3];
        swipeRefresh.setTag(null);
        recyclerView.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        // The listener's callback is onRefresh below. It is attached to swipeRefresh only during a
        // full pass with bit 32 set.
        refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this one.
        layoutRetry.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setState(PritaNixViewModel state) {
        this.state = state;
        synchronized (this) {
            // Bit 16 is part of every mask in executeBindings except the one-time setup check at
            // 32, so a new state rebinds all state-derived views.
            dirtyFlags |= 16L;
        }

        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls: 0 is refreshing, 1 is loading, 2
        // is network status and 3 is FAB visibility. They set dirty bits 1, 2, 4 and 8, and only
        // fieldId 0 is acted on.
        switch(localFieldId) {
            case 0:
                return onChangeRetry(fieldId);
            case 1:
                return onChangeIsLoading(fieldId);
            case 2:
                return onChangeStatus(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }

                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeRetry(int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        }
    }

    public final boolean onChangeIsLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        }
    }

    public final boolean onChangeStatus(int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 4L;
            }

            return true;
        }
    }

    @Override
    public final void onRefresh() {
        PritaNixViewModel currentState = state;
        // With no state a pull does nothing. Otherwise the refreshing observable becomes true
        // before reset runs, and that change comes back as bit 1, which sets the spinner state.
        if (currentState != null) {
            ObservableExtensionsKt.setTrue((ObservableBoolean) currentState.getLoadingState().getFirst());
            currentState.reset();
        }

    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Bits are 1 refreshing, 2 loading, 4 status, 8 FAB visibility, 16 new state and 32 full
        // pass. For example, mask 49 is 32|16|1, so refreshing is reread only for its own change,
        // a new state or a full pass.
        PritaNixViewModel currentState = state;
        NetworkStatus status = null;
        boolean isLoading = false;
        boolean isRefreshing = false;
        ListLoadingBinding.RetryAction retry = null;
        BindingHolder holder = null;
        ObservableField networkStatusField = null;
        boolean isFabVisible = false;
        boolean isListVisible = false;
        if ((flags & 63L) != 0L) {
            if ((flags & 59L) != 0L) {
                if (currentState != null) {
                    holder = currentState.getLoadingState();
                }

                if ((flags & 49L) != 0L) {
                    ObservableBoolean refreshing = null;
                    if (holder != null) {
                        refreshing = (ObservableBoolean) holder.getFirst();
                    }

                    // Passing a null observable to updateRegistration drops the listener
                    // previously held in that slot.
                    updateRegistration(0, refreshing);
                    if (refreshing != null) {
                        isRefreshing = refreshing.get();
                    }
                }

                if ((flags & 50L) != 0L) {
                    ObservableBoolean loading = null;
                    if (holder != null) {
                        loading = (ObservableBoolean) holder.getSecond();
                    }

                    updateRegistration(1, loading);
                    if (loading != null) {
                        isLoading = loading.get();
                    }
                }

                if ((flags & 56L) != 0L) {
                    ObservableBoolean fabVisible = null;
                    if (holder != null) {
                        fabVisible = (ObservableBoolean) holder.getThird();
                    }

                    updateRegistration(3, fabVisible);
                    if (fabVisible != null) {
                        isFabVisible = fabVisible.get();
                    }
                }
            }

            // With a null state, retry stays null and the retry layout is handed a null action.
            if ((flags & 48L) != 0L && currentState != null) {
                retry = retryAction;
                if (retry == null) {
                    retry = new ListLoadingBinding.RetryAction();
                    retryAction = retry;
                }

                retry.viewModel = currentState;
            }

            if ((flags & 52L) != 0L) {
                if (currentState != null) {
                    networkStatusField = currentState.getNetworkStatus();
                }

                updateRegistration(2, networkStatusField);
                if (networkStatusField != null) {
                    status = (NetworkStatus) networkStatusField.get();
                }

                // A null status is not FAILURE, so the list stays visible until the field reports
                // FAILURE.
                isListVisible = status != NetworkStatus.FAILURE;
            }
        }

        // Each view update uses the mask under which its value was read. For example, flags equal
        // to 2 pass only the 50 check, so only the loading layout changes.
        if ((56L & flags) != 0L) {
            ViewBindingsKt.bindVisibility(fab, isFabVisible);
        }

        if ((48L & flags) != 0L) {
            layoutRetry.setRetryAction(retry);
        }

        if ((52L & flags) != 0L) {
            layoutRetry.setNetworkStatus(status);
            ViewBindingsKt.bindVisibility(recyclerView, isListVisible);
        }

        if ((50L & flags) != 0L) {
            layoutLoading.setFlagB(isLoading);
        }

        // This setup runs only on a full invalidation: refresh listener, color scheme and toolbar
        // back handling.
        if ((32L & flags) != 0L) {
            swipeRefresh.setOnRefreshListener(refreshListener);
            swipeRefresh.setColorSchemeColors(ViewDataBinding.getColorFromResource(swipeRefresh, R.color.point_color01));
            ToolbarBindingsKt.bindToolbarBack(toolbar);
        }

        if ((49L & flags) != 0L) {
            swipeRefresh.setRefreshing(isRefreshing);
        }

        // The included bindings run their pending work on every pass, even when none of this
        // binding's bits were set.
        executeBindingsOn(layoutRetry);
        executeBindingsOn(layoutLoading);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either included binding also counts as pending for this one.
        if (layoutRetry.hasPendingBindings()) {
            return true;
        } else {
            return layoutLoading.hasPendingBindings();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask, so a full pass rebinds everything, and the included
            // bindings are invalidated along with it.
            dirtyFlags = 32L;
        }

        layoutRetry.invalidateAll();
        layoutLoading.invalidateAll();
        requestRebind();
    }

    public static final class RetryAction implements Function0 {

        public PritaNixViewModel viewModel;

        @Override
        public final Object invoke() {
            // viewModel is assigned in executeBindings whenever a non-null state is bound, before
            // the action is handed to the retry layout.
            viewModel.reset();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setState((PritaNixViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
