/*
 * Binds a coupon list view model to a screen with a swipe-to-refresh list, a footer and three
 * included layouts for retry, loading and footer loading. onFieldChange maps a change on slot n (0
 * to 6) to bit 1<<n, setItem sets 0x80 and invalidateAll sets 0x100. executeBindings takes the
 * bits under the lock and reads each observable only when its own bit, 0x80 or 0x100 is set. It
 * derives 0x400 so the network status is read for the footer. The reload, retry and load-more
 * click actions are reused objects pointed at the current view model. Child bindings are rebound
 * after the parent's own views, and lifecycle owner, invalidation and pending checks are passed
 * down to them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import coupon.CouponListViewModel;
import coupon.CouponListObservables;
import coupon.state.CouponEvent;
import app.util3.ObservableExtensionsKt;
import callback.RefreshListener;
import textutils.TextBindingAdapter;
import app.event3.BaseEventViewModel;

public final class CouponListBinding3 extends ToolbarBinding3 implements RefreshListener.RefreshCallback {

    /**
     * Sixteen binding slots; the three includes take slots 10 to 12.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray viewIdMap;

    static {
        // Include names, slot indices and layout ids line up by position: slot 10 is the retry
        // layout, 11 the loading layout, 12 the footer loading layout, all under the view at index
        // 0.
        String[] includes = new String[]{ "layout_retry", "layout_loading", "layout_list_footer_loading" };
        int[] vIds = new int[]{ 10, 11, 12 };
        int[] layoutIds = new int[]{ R.layout.layout_retry, R.layout.layout_loading, R.layout.layout_list_footer_loading };
        INCLUDES.setIncludes(0, includes, vIds, layoutIds);
        viewIdMap = new SparseIntArray();
        // Views found by id only, in slots 13 to 15.
        viewIdMap.put(R.id.coordinator, 13);
        viewIdMap.put(R.id.appbar, 14);
        viewIdMap.put(R.id.tv_empty_coupon, 15);
    }

    public final ConstraintLayout footerRoot;
    public final SwipeRefreshLayout swipeRefresh;
    public final ConstraintLayout listRoot;
    /**
     * Bridges the swipe layout's refresh to onRefresh on this binding; it is attached to the
     * layout during a full bind.
     */
    public final RefreshListener refreshListener;
    /**
     * Created on an item or full bind and kept across rebinds, like the other two actions.
     */
    public LoadMoreAction loadMoreAction;
    public ReloadAction reloadAction;
    public final FrameLayout container;

    public RetryAction retryAction;
    /**
     * Included child bindings; both are given the network status and are rebound from
     * executeBindings.
     */
    public final NetworkStatusBinding retryLayout;
    public final NetworkImageBinding loadingLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x100.
     */
    public long pendingFlags = -1L;

    public CouponListBinding3(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, INCLUDES, viewIdMap));
    }

    private CouponListBinding3(DataBindingComponent component, View root, Object[] bindings) {
        // Slots passed up: 14 app bar, 7 action button, 3 compose view, 13 coordinator, 9 and 8
        // the two layouts, 12 the included footer-loading binding as headerBinding, 5 the list and
        // 2 the title text.
        super(component, root, (AppBarLayout) bindings[14], (AppCompatButton) bindings[7], (ComposeView) bindings[3], (CoordinatorLayout) bindings[13], (LinearLayoutCompat) bindings[9], (LinearLayout) bindings[8], (EmptyBinding2) bindings[12], (RecyclerView) bindings[5], (TextView) bindings[2]);
        this.actionButton.setTag(null);
        this.composeView.setTag(null);
        this.toolbarLayout.setTag(null);
        this.layout.setTag(null);
        // setContainedBinding attaches each included binding to this one, so its rebind requests
        // go through this binding.
        ViewDataBinding footerBinding = this.headerBinding;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.retryLayout = (NetworkStatusBinding) bindings[10];
        if (this.retryLayout != null) {
            setContainedBinding(this.retryLayout);
        }

        this.loadingLayout = (NetworkImageBinding) bindings[11];
        if (this.loadingLayout != null) {
            setContainedBinding(this.loadingLayout);
        }

        this.listRoot = (ConstraintLayout) bindings[1];
        this.listRoot.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.swipeRefresh.setTag(null);
        this.footerRoot = (ConstraintLayout) bindings[6];
        this.footerRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.refreshListener = new RefreshListener(this);
        // Runs last, since invalidateAll also invalidates the child bindings assigned above.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed to every child too, so their observables follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(CouponListViewModel item) {
        this.item = item;
        synchronized(this) {
            // 0x80 makes the next bind re-read every observable from the new view model and rewire
            // the click actions.
            this.pendingFlags |= 128L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Slots 0 to 5 each set their own bit when the observable reports field id 0; any other id
     * returns false.
     */
    public final boolean onChangeField0(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.pendingFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeField4(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.pendingFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeField5(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.pendingFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeField3(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.pendingFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeField2(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.pendingFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeField1(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.pendingFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onRefresh() {
        // A swipe sets emptyVisible, which through slot 1 sets bit 2 and turns on swipeRefresh's
        // spinner in the next bind, then reloads downloadable coupons; with no item set it does
        // nothing.
        CouponListViewModel viewModel = this.item;
        if(viewModel != null) {
            ObservableExtensionsKt.setTrue(viewModel.getObservables().getEmptyVisible());
            viewModel.loadDownloadableCoupons();
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        CouponListViewModel viewModel = this.item;
        boolean footerVisible = false;
        ObservableField networkStatusField = null;
        NetworkStatus networkStatus;
        boolean helperVisible;
        boolean emptyVisible;
        boolean loadingVisible;
        boolean errorVisible;
        boolean notError;
        CharSequence status;
        ReloadAction reload;
        RetryAction retry;
        LoadMoreAction loadMore;
        // 0x1fe is every observable bit except 0x1, plus 0x80 and 0x100; with none of them set,
        // every value falls to its default and no view of this binding is touched, though the
        // children are still rebound.
        if((0x1feL & dirtyFlags) != 0L) {
            // Network status is read on its own change (0x20), a new item or a full bind.
            if((dirtyFlags & 0x1a0L) != 0L) {
                if(viewModel != null) {
                    networkStatusField = viewModel.getNetworkStatus();
                } else {
                    networkStatusField = null;
                }

                // Slot 5 now watches this field, or nothing when it is null.
                this.updateRegistration(5, networkStatusField);
                if(networkStatusField != null) {
                    networkStatus = (NetworkStatus) networkStatusField.get();
                } else {
                    networkStatus = null;
                }
            } else {
                networkStatusField = null;
                networkStatus = null;
            }

            // Slot 4 watches the empty-view helper's observable boolean; a null helper or field
            // gives false.
            if((dirtyFlags & 0x190L) != 0L) {
                com.google.android.gms.internal.ads.jc0_2 emptyViewHelper;
                if(viewModel != null) {
                    emptyViewHelper = viewModel.getEmptyViewHelper();
                } else {
                    emptyViewHelper = null;
                }

                ObservableBoolean helperField;
                if(emptyViewHelper != null) {
                    helperField = (ObservableBoolean) emptyViewHelper.b;
                } else {
                    helperField = null;
                }

                this.updateRegistration(4, helperField);
                if(helperField != null) {
                    helperVisible = helperField.get();
                } else {
                    helperVisible = false;
                }
            } else {
                helperVisible = false;
            }

            // 0x1ee means the observables holder is needed for a change to empty, loading, error,
            // network or text, or for an item or full bind.
            if((0x1eeL & dirtyFlags) != 0L) {
                CouponListObservables observables; // the VM's observables (its status text is the text field)
                if(viewModel != null) {
                    observables = viewModel.getObservables();
                } else {
                    observables = null;
                }

                if((dirtyFlags & 0x182L) != 0L) {
                    ObservableBoolean emptyField;
                    if(observables != null) {
                        emptyField = observables.getEmptyVisible();
                    } else {
                        emptyField = null;
                    }

                    // Slot 1 follows the empty flag, which drives swipeRefresh's refreshing state.
                    this.updateRegistration(1, emptyField);
                    if(emptyField != null) {
                        emptyVisible = emptyField.get();
                    } else {
                        emptyVisible = false;
                    }
                } else {
                    emptyVisible = false;
                }

                if((dirtyFlags & 0x184L) != 0L) {
                    ObservableBoolean loadingField;
                    if(observables != null) {
                        loadingField = observables.getLoadingVisible();
                    } else {
                        loadingField = null;
                    }

                    // Slot 2 follows the loading flag, which sets the visibility of the included
                    // footer-loading root.
                    this.updateRegistration(2, loadingField);
                    if(loadingField != null) {
                        loadingVisible = loadingField.get();
                    } else {
                        loadingVisible = false;
                    }
                } else {
                    loadingVisible = false;
                }

                // Error is re-read on its own change, on a network status change (0x20), or on an
                // item or full bind, because the footer depends on both.
                long errorFlags = dirtyFlags & 0x1a8L;
                if(errorFlags != 0L) {
                    ObservableBoolean errorField;
                    if(observables != null) {
                        errorField = observables.getErrorVisible();
                    } else {
                        errorField = null;
                    }

                    this.updateRegistration(3, errorField);
                    if(errorField != null) {
                        errorVisible = errorField.get();
                    } else {
                        errorVisible = false;
                    }

                    notError = !errorVisible;
                    if(errorFlags != 0L) {
                        // 0x400 makes the network status be read for the footer below
                        if(!errorVisible) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                } else {
                    errorVisible = false;
                    notError = false;
                }

                // Slot 6 follows the status text shown in the title view.
                if((dirtyFlags & 0x1c0L) != 0L) {
                    ObservableField statusField;
                    if(observables != null) {
                        statusField = observables.getText();
                    } else {
                        statusField = null;
                    }

                    this.updateRegistration(6, statusField);
                    if(statusField != null) {
                        status = (CharSequence) statusField.get();
                    } else {
                        status = null;
                    }
                } else {
                    status = null;
                }
            } else {
                loadingVisible = false;
                emptyVisible = false;
                errorVisible = false;
                notError = false;
                status = null;
            }

            // Actions are rewired only on an item or full bind, and only with a view model;
            // otherwise all three stay null.
            if((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                reload = this.reloadAction;
                if(reload == null) {
                    reload = new ReloadAction();
                    this.reloadAction = reload;
                }

                reload.viewModel = viewModel;
                retry = this.retryAction;
                if(retry == null) {
                    retry = new RetryAction();
                    this.retryAction = retry;
                }

                retry.viewModel = viewModel;
                loadMore = this.loadMoreAction;
                if(loadMore == null) {
                    loadMore = new LoadMoreAction();
                    this.loadMoreAction = loadMore;
                }

                loadMore.viewModel = viewModel;
            } else {
                retry = null;
                loadMore = null;
                reload = null;
            }
        } else {
            loadingVisible = false;
            helperVisible = false;
            emptyVisible = false;
            errorVisible = false;
            notError = false;
            retry = null;
            loadMore = null;
            networkStatus = null;
            status = null;
            reload = null;
        }

        boolean networkSuccess;
        // Set above only when the error flag was read as false, so a visible error leaves
        // networkSuccess false.
        if((dirtyFlags & 0x400L) != 0L) {
            if(viewModel != null) {
                networkStatusField = viewModel.getNetworkStatus();
            }

            this.updateRegistration(5, networkStatusField);
            if(networkStatusField != null) {
                networkStatus = (NetworkStatus) networkStatusField.get();
            }

            // Only SUCCESS counts; a null status, as with no view model, counts as not successful.
            if(networkStatus == NetworkStatus.SUCCESS) {
                networkSuccess = true;
            } else {
                networkSuccess = false;
            }
        } else {
            networkSuccess = false;
        }

        long footerFlags = dirtyFlags & 0x1a8L;
        // Example: error false with status SUCCESS shows the footer; error true, or any other
        // status, hides it.
        if(footerFlags != 0L && notError) {
            footerVisible = networkSuccess;
        }

        if((dirtyFlags & 0x180L) != 0L) {
            // Reload goes on the action button, load-more on the toolbar layout, and retry into
            // the retry layout's variable.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, reload);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.toolbarLayout, loadMore);
            this.retryLayout.setRetryAction(retry);
        }

        if((0x188L & dirtyFlags) != 0L) {
            // These four views all take the error flag as their visibility input.
            ViewBindingsKt.bindVisibility(this.composeView, errorVisible);
            ViewBindingsKt.bindVisibility(this.listRoot, errorVisible);
            ViewBindingsKt.bindVisibility(this.recyclerView, errorVisible);
            ViewBindingsKt.bindVisibility(this.titleView, errorVisible);
        }

        if((dirtyFlags & 0x190L) != 0L) {
            ViewBindingsKt.bindVisibility(this.layout, helperVisible);
        }

        if((dirtyFlags & 0x184L) != 0L) {
            // The loading flag sets the visibility of the included footer-loading layout's root.
            ViewBindingsKt.bindVisibility(this.headerBinding.getRoot(), loadingVisible);
        }

        if((dirtyFlags & 0x1a0L) != 0L) {
            // Both status layouts receive the same status.
            this.retryLayout.setNetworkStatus(networkStatus);
            this.loadingLayout.setNetworkStatus(networkStatus);
        }

        if((0x100L & dirtyFlags) != 0L) {
            // The listener and spinner colour are set only on a full bind, as neither depends on
            // the view model.
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
            int[] colors = new int[1];
            SwipeRefreshLayout refreshLayout = this.swipeRefresh;
            colors[0] = ViewDataBinding.getColorFromResource(refreshLayout, R.color.point_color01);
            refreshLayout.setColorSchemeColors(colors);
        }

        if((dirtyFlags & 0x182L) != 0L) {
            // Refreshing follows the empty flag, which onRefresh sets to true.
            this.swipeRefresh.setRefreshing(emptyVisible);
        }

        if(footerFlags != 0L) {
            ViewBindingsKt.bindVisibility(this.footerRoot, footerVisible);
        }

        if((dirtyFlags & 0x1c0L) != 0L) {
            TextBindingAdapter.setText(this.titleView, status);
        }

        // Children rebind in the same pass, after this binding has given them their variables.
        executeBindingsOn(this.retryLayout);
        executeBindingsOn(this.loadingLayout);
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.pendingFlags != 0L) {
                return true;
            }
        }

        // Pending work in any child also counts as pending here.
        return this.retryLayout.hasPendingBindings() || this.loadingLayout.hasPendingBindings() || this.headerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x100 alone makes every branch run; children are invalidated separately because they
            // keep their own flags.
            this.pendingFlags = 256L;
        }

        this.retryLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 6 is handled inline, the same way as the others, and sets 0x40.
        switch(localFieldId) {
        case 0:
            return this.onChangeField0(fieldId);
        case 1:
            return this.onChangeField1(fieldId);
        case 2:
            return this.onChangeField2(fieldId);
        case 3:
            return this.onChangeField3(fieldId);
        case 4:
            return this.onChangeField4(fieldId);
        case 5:
            return this.onChangeField5(fieldId);
        case 6:
            if(fieldId == 0) {
                synchronized(this) {
                    this.pendingFlags |= 64L;
                    return true;
                }
            }
        default:
            return false;
        }
    }

    /**
     * Sends a reload event through the view model's base event entry point; executeBindings sets
     * viewModel before handing the action out.
     */
    public static final class ReloadAction implements Function0 {
        public CouponListViewModel viewModel;

        @Override
        public final Object invoke() {
            BaseEventViewModel eventViewModel = viewModel;
            eventViewModel.onEntityUpdated(CouponEvent.Reload.INSTANCE);
            return null;
        }
    }

    /**
     * Retries by reloading downloadable coupons, the same call onRefresh makes.
     */
    public static final class RetryAction implements Function0 {
        public CouponListViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.loadDownloadableCoupons();
            return null;
        }
    }

    /**
     * Bound to the toolbar layout's click.
     */
    public static final class LoadMoreAction implements Function0 {
        public CouponListViewModel viewModel;

        @Override
        public final Object invoke() {
            // The VM's next-page load is loadCoupons().
            viewModel.loadCoupons();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 115 must hold a CouponListViewModel or the cast fails.
        if (115 == variableId) {
            setItem((CouponListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
