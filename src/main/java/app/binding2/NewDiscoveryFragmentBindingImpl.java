/*
 * Binds a discovery screen's swipe-refresh container, product list, scroll-to-top button and an
 * included retry layout to the observables in a NewDiscoveryViewModel's uiState. Each observable
 * change or setViewModel call sets one bit in mDirtyFlags and requests a rebind; executeBindings
 * copies and clears the flags, then recomputes only the view properties whose mask holds a set
 * bit. A swipe refresh and the retry layout both drive a reset followed by a refresh on the view
 * model. The included retry binding is invalidated, given the lifecycle owner and executed
 * together with this one.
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

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel;

import app.util3.ObservableExtensionsKt;
import listobservables.ProductListObservables;
import callback.RefreshListener;
import app.model.ViewBindingsKt;

public final class NewDiscoveryFragmentBindingImpl extends DiscoveryListBinding implements RefreshListener.RefreshCallback {
    /**
     * Built in the static block: it tells mapBindings that the layout_retry include sits inside
     * the view at index 0 and lands at bindings index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final NetworkStatusBinding layoutRetry;
    public final SwipeRefreshLayout mboundView1;
    /**
     * Created once in the constructor and attached to the swipe container in the one-time setup
     * pass; it calls back into onRefresh.
     */
    public final RefreshListener mOnRefreshListener;
    /**
     * Created lazily in executeBindings and reused; only its value field changes when the view
     * model is rebound.
     */
    public RetryAction mRetryAction;
    // bit 0: refreshing, 1: status, 2: fab visibility, 3: view model, 4: one-time setup
    public long mDirtyFlags = -1L;

    public NewDiscoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: 0 root layout, 1 swipe container, 2 list, 3 button, 4 the
        // included retry binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private NewDiscoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[3], (RecyclerView) bindings[2]);
        // Tags that mapBindings matched are cleared once the views are held in fields.
        fab.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        layoutRetry = (NetworkStatusBinding) bindings[4];
        if (layoutRetry != null) {
            // Makes the retry binding a child, so its rebind requests go through this binding.
            setContainedBinding(layoutRetry);
        }

        mboundView1 = (SwipeRefreshLayout) bindings[1];
        mboundView1.setTag((Object) null);
        list.setTag((Object) null);
        setRootTag(root);
        mOnRefreshListener = new RefreshListener(this);
        // Bit 0x10 is part of every mask in executeBindings, so the first pass binds every
        // property, including the one-time listener and colour setup.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Outstanding work in the included retry layout counts as pending here too.
        if (layoutRetry.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        // Resetting the retry layout as well lets both rebind in the same pass.
        layoutRetry.invalidateAll();
        requestRebind();
    }

    public final boolean onChangeViewModelRefreshing(int fieldId) {
        // Field id 0 is the id an observable reports for a whole-value change, which is what set()
        // on ObservableBoolean and ObservableField sends; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 refreshing, 1
        // status, 2 scroll-to-top visibility.
        switch (localFieldId) {
            case 0: {
                ObservableBoolean refreshing = (ObservableBoolean) object;
                return onChangeViewModelRefreshing(fieldId);
            }
            case 1: {
                ObservableField status = (ObservableField) object;
                return onChangeViewModelStatus(fieldId);
            }
            case 2: {
                ObservableBoolean fabVisible = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(NewDiscoveryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
                // Bit 0x8 is in the refreshing, status, visibility and retry masks, so a new view
                // model re-reads all three observables, re-registers on them and rebuilds the
                // retry action.
                mDirtyFlags |= 0x8L;
        }
        // 115 is the variable id that setVariable routes here; observers of this binding are told
        // it changed.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStatusEqualsNetworkStatusSUCCESS = false;
        NetworkStatus viewModelStatusGetValue = null;
        boolean viewModelFabVisibleGetValue = false;
        RetryAction viewModelRetryActionOpt0 = null;
        boolean viewModelRefreshingGetValue = false;
        NewDiscoveryViewModel viewModel = this.viewModel;

        // 0x1f covers every bit; the nested blocks narrow to the bits each value depends on.
        if ((dirtyFlags & 0x1fL) != 0) {
            ProductListObservables viewModelState = null;
            if (viewModel != null) {
                // read viewModel.uiState (the VM's list state: loading flag, status, scroll-to-top flag)
                viewModelState = viewModel.getUiState();
            }

            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean viewModelRefreshing = null;
                if (viewModelState != null) {
                    // read viewModel.state.refreshing
                    viewModelRefreshing = viewModelState.getLoadingVisible();
                }
                // Moves slot 0's listener onto this observable and drops the previous one; a null
                // observable just unregisters it.
                updateRegistration(0, viewModelRefreshing);

                if (viewModelRefreshing != null) {
                    viewModelRefreshingGetValue = viewModelRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField viewModelStatus = null;
                if (viewModelState != null) {
                    // read viewModel.state.status
                    viewModelStatus = viewModelState.getStatus();
                }
                updateRegistration(1, viewModelStatus);

                if (viewModelStatus != null) {
                    viewModelStatusGetValue = (NetworkStatus) viewModelStatus.get();
                }

                // A null status is not SUCCESS, so the list stays hidden until the status becomes
                // SUCCESS.
                viewModelStatusEqualsNetworkStatusSUCCESS = (viewModelStatusGetValue) == (NetworkStatus.SUCCESS);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelFabVisible = null;
                if (viewModelState != null) {
                    // read viewModel.state.fabVisible
                    viewModelFabVisible = viewModelState.getScrollToTopVisible();
                }
                updateRegistration(2, viewModelFabVisible);

                if (viewModelFabVisible != null) {
                    viewModelFabVisibleGetValue = viewModelFabVisible.get();
                }
            }
            // Example: with only the status bit set (0x2), 0x2 & 0x18 is zero, so the retry action
            // is neither rebuilt nor passed on again.
            if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {

                    if (mRetryAction == null) {
                        mRetryAction = new RetryAction();
                    }
                    mRetryAction.value = viewModel;

                viewModelRetryActionOpt0 = mRetryAction;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingsKt.bindVisibility(this.fab, viewModelFabVisibleGetValue);
        }
        // Only invalidateAll sets 0x10, so the button click handler, the refresh listener and the
        // colour scheme are attached once per invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingsKt.setFabClickListener(this.fab, R.id.recyclerView, ((int) (10)));
            this.mboundView1.setOnRefreshListener(mOnRefreshListener);
            this.mboundView1.setColorSchemeColors(ViewDataBinding.getColorFromResource(this.mboundView1, R.color.point_color01));
        }
        // When the view model is null the retry layout receives a null action.
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutRetry.setRetryAction(viewModelRetryActionOpt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.layoutRetry.setNetworkStatus(viewModelStatusGetValue);
            ViewBindingsKt.bindVisibility(this.list, viewModelStatusEqualsNetworkStatusSUCCESS);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView1.setRefreshing(viewModelRefreshingGetValue);
        }
        // Runs the retry layout's own pending bindings after its status and action were set above.
        executeBindingsOn(this.layoutRetry);
    }

    @Override
    public final void onRefresh() {
        NewDiscoveryViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            // The refresh indicator is switched on before reset and refresh run.
            ObservableExtensionsKt.setTrue(viewModel.getUiState().getLoadingVisible());
            // The VM's reset() clears the rows, the cursor and the load-more row;
            // the VM's reload is refresh().
            viewModel.reset();
            viewModel.refresh();
        }
    }

    static {
        ViewDataBinding.IncludedLayouts tmpInclude = new ViewDataBinding.IncludedLayouts(5);
        tmpInclude.setIncludes(0, new String[]{"layout_retry"}, new int[]{4}, new int[]{R.layout.layout_retry});
        sIncludes = tmpInclude;
    }

    /**
     * Function0 handed to the retry layout; invoke runs the same reset and refresh pair as a
     * swipe, without first setting the loading flag.
     */
    public static final class RetryAction implements Function0 {
        public NewDiscoveryViewModel value;

        @Override
        public final java.lang.Object invoke() {
            NewDiscoveryViewModel vm = this.value;
            // Assumes value was set; executeBindings assigns it before exposing this action.
            // The VM's reset() clears the rows, the cursor and the load-more row before the reload.
            vm.reset();
            vm.refresh();

            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (115 == variableId) {
            setViewModel((NewDiscoveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
