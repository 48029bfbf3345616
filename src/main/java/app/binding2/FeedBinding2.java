/*
 * Binds an artist feed screen with swipe-to-refresh, an empathy animation, a loading footer and a
 * failure layout to the ui state of an ArtistFeedViewModel. Changes on the ui state's observables
 * set bits in mDirtyFlags through onFieldChange, setItem sets the item bit, and invalidateAll sets
 * a full-rebind bit. executeBindings takes and clears the bits, reads only the observables whose
 * masks match from getUiState(), re-registers listeners and pushes the values to the included
 * bindings, the failure layout and the SwipeRefreshLayout. Refresh starts two ways: a swipe goes
 * through RefreshListener to onRefresh, which sends an update command, and a title click runs
 * RefreshAction, which calls loadFeed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

import callback.RefreshListener;
import app.event3.BaseEventViewModel;
import app.visibility2.ArtistFeedUiState;
import app.visibility2.ArtistFeedViewModel;
import feedstate.ArtistFeedCommands;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FeedBinding2 extends AbstractSwipeListBinding implements RefreshListener.RefreshCallback {

    /**
     * Nine binding slots: the root at slot 0 includes the empathy animation, list footer and
     * loading layouts at slots 4, 5 and 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"layout_empathy_animation", "layout_list_footer_loading", "layout_loading"}, new int[] {4, 5, 6}, new int[] {kr.zalnobex.me.idus.R.layout.layout_empathy_animation, kr.zalnobex.me.idus.R.layout.layout_list_footer_loading, kr.zalnobex.me.idus.R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        // The feed list and the title text view are found by view id and land in slots 7 and 8.
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.rv_feed, 7);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_title, 8);
    }
    /**
     * Kept between rebinds, so one action object is reused and only its view model is swapped.
     */
    public FeedBinding2.RefreshAction mRefreshAction;
    /**
     * Bits: 0x1 loading view model, 0x2 empathy animating, 0x4 footer loading, 0x8 network status,
     * 0x10 refreshing, 0x20 item, 0x40 full rebind.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LottieBinding mboundView4;
    /**
     * Field names do not follow slot numbers: mboundView5 holds slot 6, the loading include, and
     * mboundView6 holds slot 2.
     */
    public final NetworkImageBinding mboundView5;
    public final ConstraintLayout mboundView6;
    // listeners
    public final RefreshListener mCallback16;

    public FeedBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns the nine views and included bindings at
        // the slots sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes the toolbar binding, slot 7 the list, slot 1 the SwipeRefreshLayout and
        // slot 3 the title, all held by the base class.
        super(bindingComponent, root
            , (EmptyBinding2) bindings[5]
            , (RecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each included binding is registered as contained so that it rebinds together with this
        // one.
        this.mboundView4 = (LottieBinding) bindings[4];
        if (this.mboundView4 != null) {
            setContainedBinding(this.mboundView4);
        }
        this.mboundView5 = (NetworkImageBinding) bindings[6];
        if (this.mboundView5 != null) {
            setContainedBinding(this.mboundView5);
        }
        this.mboundView6 = (ConstraintLayout) bindings[2];
        this.mboundView6.setTag(null);
        this.refresh.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback16 = new RefreshListener(this);
        // mCallback16 has to exist before this call, because the full rebind it schedules attaches
        // it to the refresh layout.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask tested in executeBindings contains it.
                mDirtyFlags = 0x40L;
        }
        mboundView4.invalidateAll();
        toolbar.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first; the included bindings are asked only when
            // none are set.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings; field id 0 sets the
        // observable's bit and returns true so a rebind is scheduled.
        switch (localFieldId) {
            case 0 : {
                EmptyBinding2 loadingFooter = (EmptyBinding2) object;
                return onChangeLoadingViewModel(fieldId);
            }
            case 1 : {
                ObservableBoolean empathyAnimating = (ObservableBoolean) object;
                return onChangeEmpathyAnimating(fieldId);
            }
            case 2 : {
                ObservableBoolean footerLoading = (ObservableBoolean) object;
                return onChangeFooterLoading(fieldId);
            }
            case 3 : {
                ObservableField networkStatus = (ObservableField) object;
                return onChangeNetworkStatus(fieldId);
            }
            case 4 : {
                ObservableBoolean refreshing = (ObservableBoolean) object;
                // The refreshing field is handled inline and sets 0x10.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                            return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Same pattern in each onChange method: field id 0 sets this observable's bit and reports a
     * change, and any other id is ignored.
     */
    public final boolean onChangeLoadingViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeEmpathyAnimating(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeFooterLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the bits inside the lock lets a change that arrives during this
            // pass set a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null item leaves uiState null, so every value below falls back to false or null.
        ArtistFeedViewModel item = this.mItem;
        boolean footerLoading = false;
        boolean empathyAnimating;
        NetworkStatus networkStatus;
        boolean failureVisible;
        FeedBinding2.RefreshAction refreshAction;
        boolean refreshing;
        // 0x7e is every bit except 0x1; a change on the loading view model alone reads nothing
        // here and only reaches the included bindings' own execution at the end.
        if ((0x7eL & dirtyFlags) != 0L) {
            ArtistFeedUiState uiState;
            if (item != null) {
                uiState = item.getUiState();
            } else {
                uiState = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableBoolean empathyAnimatingField;
                if (uiState != null) {
                    empathyAnimatingField = uiState.isEmpathyAnimating;
                } else {
                    empathyAnimatingField = null;
                }
                // Re-registering slot 1 moves the listener to the current ui state's field, or
                // drops it when there is none.
                updateRegistration(1, empathyAnimatingField);
                if (empathyAnimatingField != null) {
                    empathyAnimating = empathyAnimatingField.get();
                } else {
                    empathyAnimating = false;
                }
            } else {
                empathyAnimating = false;
            }
            boolean footerLoadingValue;
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableBoolean footerLoadingField;
                if (uiState != null) {
                    footerLoadingField = uiState.isFooterLoading;
                } else {
                    footerLoadingField = null;
                }
                updateRegistration(2, footerLoadingField);
                if (footerLoadingField != null) {
                    footerLoadingValue = footerLoadingField.get();
                } else {
                    footerLoadingValue = false;
                }
            } else {
                footerLoadingValue = false;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableField networkStatusField;
                if (uiState != null) {
                    networkStatusField = uiState.getNetworkStatus();
                } else {
                    networkStatusField = null;
                }
                updateRegistration(3, networkStatusField);
                if (networkStatusField != null) {
                    networkStatus = (NetworkStatus) networkStatusField.get();
                } else {
                    networkStatus = null;
                }
                // A status of FAILURE gives true; any other status, or null, gives false.
                failureVisible = networkStatus == NetworkStatus.FAILURE;
            } else {
                failureVisible = false;
                networkStatus = null;
            }
            refreshing = false;
            // refreshing starts false, so a missing ui state or field turns the spinner off
            // instead of leaving a stale value.
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableBoolean refreshingField;
                if (uiState != null) {
                    refreshingField = uiState.isRefreshing();
                } else {
                    refreshingField = null;
                }
                updateRegistration(4, refreshingField);
                if (refreshingField != null) {
                    refreshing = refreshingField.get();
                }
            }
            // With a null item the action stays null, and that null is what the title listener
            // receives.
            if ((dirtyFlags & 0x60L) != 0L && item != null) {
                refreshAction = mRefreshAction;
                if (refreshAction == null) {
                    refreshAction = new FeedBinding2.RefreshAction();
                    mRefreshAction = refreshAction;
                }
                // The cached action always points at the latest item, so a title click after
                // setItem loads that item's feed.
                refreshAction.feedViewModel = item;
            } else {
                refreshAction = null;
            }
            footerLoading = footerLoadingValue;
        } else {
            refreshing = false;
            empathyAnimating = false;
            failureVisible = false;
            refreshAction = null;
            networkStatus = null;
        }
        if ((0x64L & dirtyFlags) != 0L) {
            ViewBindingsKt.bindVisibility(toolbar.getRoot(), footerLoading);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            mboundView4.setVisible(empathyAnimating);
        }
        // Example: if the status field changes to FAILURE, onFieldChange sets 0x8, this block
        // runs, mboundView5 receives FAILURE and mboundView6 is shown, while the refresh layout is
        // left untouched.
        if ((dirtyFlags & 0x68L) != 0L) {
            mboundView5.setNetworkStatus(networkStatus);
            ViewBindingsKt.bindVisibility(mboundView6, failureVisible);
        }
        // The refresh listener and the one-color spinner scheme are set only on a full rebind,
        // since neither depends on the item.
        if ((0x40L & dirtyFlags) != 0L) {
            this.refresh.setOnRefreshListener(mCallback16);
            int[] colors = new int[1];
            SwipeRefreshLayout refresh = this.refresh;
            // getColorFromResource resolves the color through the refresh layout's context.
            colors[0] = ViewDataBinding.getColorFromResource(refresh, kr.zalnobex.me.idus.R.color.point_color01);
            refresh.setColorSchemeColors(colors);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // Tied to the refreshing field, so the spinner follows whatever the ui state reports.
            this.refresh.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // With zero delay the title click runs RefreshAction.invoke.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, title, refreshAction);
        }
        // The included bindings run their pending work last, after receiving the new values above.
        executeBindingsOn(mboundView4);
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView5);
    }

    // swipe refresh: forwards a refresh command to the view model
    @Override
    public final void onRefresh() {
        // With no item set, a swipe sends nothing.
        BaseEventViewModel eventHandler = this.mItem;
        if (eventHandler != null) {
            eventHandler.onEntityAdded(ArtistFeedCommands.UpdateEntity.INSTANCE);
        }
    }

    @Override
    public final void setItem(ArtistFeedViewModel item) {
        this.mItem = item;
        synchronized(this) {
            // 0x20 selects all ui state reads, since every mask that reads from item contains it.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of variable id 115, the same id setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Used as the title's click action; invoke calls loadFeed on feedViewModel and returns null.
     * feedViewModel must be set before invoke, which executeBindings does whenever the item is
     * non-null.
     */
    public static final class RefreshAction implements Function0 {
        public ArtistFeedViewModel feedViewModel;

        @Override
        public final Object invoke() {
            feedViewModel.loadFeed();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false and leaves the binding unchanged.
        if (115 == variableId) {
            setItem((ArtistFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
