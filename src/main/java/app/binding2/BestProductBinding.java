/*
 * Binds a ProductListViewModel to a screen with a tab strip, a swipe-to-refresh list, a floating
 * button and two included layouts for retry and loading. Setting the model, or a change in one of
 * three observed fields of its list state, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and pushes only the affected values into the
 * views and the included bindings. Bit 0x1 tracks the success field, 0x2 the loading field, 0x4
 * the status field, 0x8 the model and 0x10 a full invalidation. Pull-to-refresh and the retry
 * action both end in the model's reset.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

import callback.RefreshListener;
import app.model.ViewBindingsKt;
import app.products.ListState;
import app.products.ProductListViewModel;
import app.categoryshop.view.TabLayoutKt;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class BestProductBinding extends TabBinding implements RefreshListener.RefreshCallback {

    /**
     * Sized for the seven mapped slots; the static block declares that root slot 0 holds the retry
     * and loading includes at slots 5 and 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Created lazily in executeBindings and then kept, so the retry layout gets the same instance
     * while its viewModel is repointed on each rebind.
     */
    public RetryAction retryAction;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the single full-invalidation bit 0x10.
     */
    public long dirtyFlags = -1L;
    public final NetworkStatusBinding retryLayout;
    public final NetworkImageBinding loadingLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Built once with this binding as its callback, and attached to refreshLayout only during a
     * full rebind.
     */
    public final RefreshListener refreshListener;

    //  4 floatingButton
    //  3 recyclerView
    //  2 tabLayout
    //  5 retryLayout
    //  6 loadingLayout

    static {
        String[] layouts = {"layout_retry", "layout_loading"};
        BestProductBinding.sIncludes.setIncludes(0, layouts, new int[]{5, 6}, new int[]{R.layout.layout_retry, R.layout.layout_loading});
    }

    public BestProductBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view once and returns seven views or included bindings,
        // indexed as in the table above the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, BestProductBinding.sIncludes, null));
    }

    // the views are mapped once and handed to the fields
    private BestProductBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FloatingActionButton) bindings[4], (RecyclerView) bindings[3], (TabLayout) bindings[2]);
        // Clearing the tags removes the markers that located these views during mapping.
        this.floatingButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.retryLayout = (NetworkStatusBinding) bindings[5];
        if (this.retryLayout != null) {
            // Registers the include as a child binding so it takes part in this binding's rebinds.
            setContainedBinding(this.retryLayout);
        }
        this.loadingLayout = (NetworkImageBinding) bindings[6];
        if (this.loadingLayout != null) {
            setContainedBinding(this.loadingLayout);
        }
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.tabLayout.setTag(null);
        this.setRootTag(view);
        // Created after every view is assigned; the full bind scheduled by invalidateAll on the
        // next line is what attaches it to refreshLayout.
        this.refreshListener = new RefreshListener(this);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so their observers follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setData(ProductListViewModel data) {
        this.mData = data;
        synchronized (this) {
            // Marks only the model bit; because 0x8 is in every value mask below, a new model
            // refreshes tab position, retry action, spinner, button and list visibility.
            this.dirtyFlags |= 0x8L;
        }
        // 115 is the same variable id that setVariable routes to this method.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Handles local slot 0, which executeBindings registers to the state's success field; fieldId
     * 0 means the whole value changed, and other ids are ignored.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Handles local slot 1, registered to the state's loading flag; bit 0x2 makes the next pass
     * recompute the floating button's visibility.
     */
    public final boolean onChangeLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    @Override
    public final void onRefresh() {
        // Reads the model once; with no model the gesture does nothing.
        final ProductListViewModel refresh = this.mData;
        if (refresh != null) {
            // The success field is registered in slot 0, so this write marks bit 0x1 and the next
            // rebind passes true to setRefreshing.
            refresh.getState().getSuccess().set(Boolean.TRUE);
            refresh.reset();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ProductListViewModel data = this.mData;
        boolean visible = false;
        int tabPosition;
        RetryAction retryAction;
        NetworkStatus networkStatus;
        boolean refreshing;
        boolean listVisible;
        // 0x1F is any of the five bits; with none set, every value keeps its default and only the
        // includes are executed below.
        if ((0x1FL & dirtyFlags) != 0L) {
            // Example: after setData alone dirtyFlags is 0x8, so 0x8 & 0x18 is nonzero and the
            // page number and retry action come from the new model; with a null model they fall
            // back to 0 and null.
            if ((dirtyFlags & 0x18L) != 0x0L && data != null) {
                tabPosition = data.getPageNumber();
                retryAction = this.retryAction;
                if (retryAction == null) {
                    retryAction = new RetryAction();
                    this.retryAction = retryAction;
                }
                retryAction.viewModel = data;
            } else {
                retryAction = null;
                tabPosition = 0;
            }
            ListState listState;
            if (data != null) {
                listState = data.getState();
            } else {
                listState = null;
            }
            if ((dirtyFlags & 0x19L) != 0x0L) {
                ObservableField refreshingField;
                if (listState != null) {
                    refreshingField = listState.getSuccess();
                } else {
                    refreshingField = null;
                }
                // Registering on each pass moves slot 0 to the current state's field, so a
                // replaced model's field no longer reaches this binding.
                this.updateRegistration(0, refreshingField);
                // safeUnbox turns a null Boolean into false.
                refreshing = ViewDataBinding.safeUnbox((refreshingField != null) ? ((Boolean) refreshingField.get()) : null);
            } else {
                refreshing = false;
            }
            boolean topButtonVisible;
            // 0x1A covers the loading flag, model and full bits; the value read here later sets
            // the floating button's visibility.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableBoolean topButtonField;
                if (listState != null) {
                    topButtonField = listState.getLoading();
                } else {
                    topButtonField = null;
                }
                this.updateRegistration(1, topButtonField);
                if (topButtonField != null) {
                    topButtonVisible = topButtonField.get();
                } else {
                    topButtonVisible = false;
                }
            } else {
                topButtonVisible = false;
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableField statusField;
                if (listState != null) {
                    statusField = listState.getStatus();
                } else {
                    statusField = null;
                }
                this.updateRegistration(2, statusField);
                if (statusField != null) {
                    networkStatus = (NetworkStatus) statusField.get();
                } else {
                    networkStatus = null;
                }
                // The list is shown only for SUCCESS; any other status, or null, hides it, and the
                // same status is handed to both included layouts.
                if (networkStatus == NetworkStatus.SUCCESS) {
                    visible = true;
                }
                listVisible = visible;
                // visible is reused to carry the button's visibility out of this block.
                visible = topButtonVisible;
            } else {
                listVisible = false;
                visible = topButtonVisible;
                networkStatus = null;
            }
        } else {
            networkStatus = null;
            retryAction = null;
            tabPosition = 0;
            listVisible = false;
            refreshing = false;
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.floatingButton, visible);
        }
        // Bit 0x10 is set only by invalidateAll, so the click and refresh listeners, refresh
        // colour, item animator change and tab state are applied once per full invalidation, not
        // on every change.
        if ((0x10L & dirtyFlags) != 0x0L) {
            ViewBindingsKt.setFabClickListener(this.floatingButton, R.id.rv_best_product, 10);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            final int[] colorSchemeColors = new int[1];
            final SwipeRefreshLayout layout = this.refreshLayout;
            colorSchemeColors[0] = ViewDataBinding.getColorFromResource(layout, R.color.point_color01);
            layout.setColorSchemeColors(colorSchemeColors);
            ViewBindingsKt.disableItemAnimator(this.recyclerView);
            ViewBindingsKt.setTabSelectedState(this.tabLayout, null);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.retryLayout.setRetryAction(retryAction);
            // The selected tab follows the model's page number; with a null model position 0 is
            // selected.
            TabLayoutKt.selectTab(this.tabLayout, tabPosition);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            this.retryLayout.setNetworkStatus(networkStatus);
            this.loadingLayout.setNetworkStatus(networkStatus);
            ViewBindingsKt.bindVisibility(this.recyclerView, listVisible);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            // Runs on changes to the success field as well as on model swaps, which is how the
            // write in onRefresh shows the spinner.
            this.refreshLayout.setRefreshing(refreshing);
        }
        // Includes are executed last, so they bind with the retry action and status just handed to
        // them.
        executeBindingsOn(this.retryLayout);
        executeBindingsOn(this.loadingLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has unprocessed bits or either include still has its own.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.retryLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 alone already passes every mask in executeBindings.
            this.dirtyFlags = 16L;
        }
        // The includes are invalidated too, so a full rebind also refreshes their views.
        this.retryLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 2: {
                // Slot 2 holds the status field; only fieldId 0, a change of the whole value,
                // marks bit 0x4.
                ObservableField statusField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                ObservableBoolean topButtonField = (ObservableBoolean) object;
                return this.onChangeLoading(fieldId);
            }
            case 0: {
                ObservableField refreshingField = (ObservableField) object;
                return this.onChangeStatus(fieldId);
            }
            default: {
                return false;
            }
        }
    }

    public static final class RetryAction implements Function0
    {
        public ProductListViewModel viewModel;

        @Override
        public final Object invoke() {
            // Asks the last bound model to reset; executeBindings sets viewModel before the action
            // is handed to the retry layout.
            this.viewModel.reset();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is reported as not handled.
        if (115 == variableId) {
            setData((ProductListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
