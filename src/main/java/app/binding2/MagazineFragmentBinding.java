/*
 * Binds the magazine home screen: a toolbar, a swipe-to-refresh list and two included layouts, one
 * reached as appBar and one held as mboundView1. Observables taken from the view model's
 * getStringState bundle are registered in slots 1 to 4, and each change marks its own dirty bit;
 * setViewModel marks bit 32 and invalidateAll marks bit 64. executeBindings re-reads only the
 * observables whose bits are set, applies each result to its view, then runs the included
 * bindings. A pull to refresh comes back through RefreshListener to onRefresh, which sends a
 * refresh event to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshListener;
import app.event3.BaseEventViewModel;
import app.visibility2.ArtistFeedBundle;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.presentation.magazine.MagazineHomeViewModel;
import magazineevent.MagazineEvent;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;

public final class MagazineFragmentBinding extends SwipeRefreshListBinding implements RefreshListener.RefreshCallback {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RefreshListener mCallback1;
    public final NetworkImageBinding mboundView1;
    /**
     * Dirty bits: 1 appBar, 2 visibility, 4 title, 8 network status, 16 loading, 32 view model, 64
     * full rebind.
     */
    public long mDirtyFlags = -1L;

    public MagazineFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 and 2 are tagged views, 3 and 4 are the included layouts
        // from sIncludes, and 5 is the list from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // The layout's views are mapped once and handed over here.
    private MagazineFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the superclass as its EmptyBinding2, slot 5 as the list, slot 2 as the
        // refresh layout and slot 1 as the toolbar.
        super(bindingComponent, root, (EmptyBinding2) bindings[3], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2], (Toolbar) bindings[1]);
        androidx.databinding.ViewDataBinding appBar = this.appBar;
        if (appBar != null) {
            setContainedBinding(appBar);
        }
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.mboundView1 = (NetworkImageBinding) bindings[4];
        if (this.mboundView1 != null) {
            setContainedBinding(this.mboundView1);
        }
        this.refreshLayout.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        setRootTag(root);
        // The refresh callback is assigned before invalidateAll, so the full bind that call
        // schedules (bit 64) has a listener to install.
        this.mCallback1 = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so they share this screen's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.appBar.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings runs them
        // too.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        // Both included bindings are invalidated too, so a full rebind refreshes the whole tree.
        this.appBar.invalidateAll();
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldId2) {
        // Slot numbers match the updateRegistration calls in executeBindings. Slot 0 is the appBar
        // include, whose changes only set bit 1.
        switch (localFieldId) {
            case 0:
                EmptyBinding2 appBarBinding = (EmptyBinding2) localFieldObj;
                return onChangeAppBar(localFieldId2);
            case 1:
                ObservableBoolean visibility = (ObservableBoolean) localFieldObj;
                return onChangeVisibility(localFieldId2);
            case 2:
                ObservableField title = (ObservableField) localFieldObj;
                return onChangeTitle(localFieldId2);
            case 3:
                ObservableField hasNextPage = (ObservableField) localFieldObj;
                return onChangeNetworkStatus(localFieldId2);
            case 4:
                ObservableBoolean loading = (ObservableBoolean) localFieldObj;
                // Only a whole-object change (property id 0) counts; other property ids return
                // false and trigger no rebind.
                if (localFieldId2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeAppBar(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeVisibility(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean z = false;
        String titleString;
        NetworkStatus mViewModelHasNextPageGetValue;
        boolean refreshing = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MagazineHomeViewModel magazineHomeViewModel = this.viewModel;
        // Mask 126 is every bit except 1. An appBar change alone recomputes nothing here and is
        // left to executeBindingsOn(appBar) below.
        if ((126 & dirtyFlags) != 0) {
            ArtistFeedBundle stringState = magazineHomeViewModel != null ? magazineHomeViewModel.getStringState() : null;
            // Each observable's mask is its own bit plus 32 and 64, so it is re-read when it
            // changed, when the view model changed or when everything is invalid. Example: only
            // the title changes, so the flags are 4. Then 4 & 100 is nonzero, while 4 & 98, 4 &
            // 104 and 4 & 112 are zero, so only the toolbar title is read and set.
            if ((dirtyFlags & 98) != 0) {
                ObservableBoolean visibility = stringState != null ? (ObservableBoolean) stringState.getDescription() : null;
                // Registering a null observable clears slot 1. A missing view model or bundle then
                // stops change callbacks, and visibility is bound with false.
                updateRegistration(1, visibility);
                z = visibility != null ? visibility.get() : false;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableField title = stringState != null ? (ObservableField) stringState.getTitle() : null;
                updateRegistration(2, title);
                titleString = title != null ? (String) title.get() : null;
            } else {
                titleString = null;
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableField hasNextPage = stringState != null ? (ObservableField) stringState.getBadges() : null;
                updateRegistration(3, hasNextPage);
                mViewModelHasNextPageGetValue = hasNextPage != null ? (NetworkStatus) hasNextPage.get() : null;
            } else {
                mViewModelHasNextPageGetValue = null;
            }
            if ((112 & dirtyFlags) != 0) {
                // The refreshing state comes from getSubtitle. With no observable it stays false,
                // and setRefreshing(false) stops the indicator.
                ObservableBoolean loading = stringState != null ? (ObservableBoolean) stringState.getSubtitle() : null;
                updateRegistration(4, loading);
                if (loading != null) {
                    refreshing = loading.get();
                }
            }
        } else {
            titleString = null;
            mViewModelHasNextPageGetValue = null;
        }
        if ((98 & dirtyFlags) != 0) {
            // Despite the name, appBar.getRoot() is the target here; visibility is set on it, not on the
            // toolbar.
            ViewBindingsKt.bindVisibility(this.appBar.getRoot(), z);
        }
        if ((104 & dirtyFlags) != 0) {
            this.mboundView1.setNetworkStatus(mViewModelHasNextPageGetValue);
        }
        // One-time setup that only a full rebind performs: the refresh listener, the indicator
        // color and the toolbar back action.
        if ((64 & dirtyFlags) != 0) {
            this.refreshLayout.setOnRefreshListener(this.mCallback1);
            this.refreshLayout.setColorSchemeColors(androidx.databinding.ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.point_color01));
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((112 & dirtyFlags) != 0) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 100) != 0) {
            this.toolbar.setTitle(titleString);
        }
        // Included bindings run last, so they see the values set on them earlier in the same pass.
        executeBindingsOn(this.appBar);
        executeBindingsOn(this.mboundView1);
    }

    @Override
    public final void setViewModel(MagazineHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onRefresh() {
        // A refresh that arrives before a view model is set is ignored.
        BaseEventViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onEntityAdded(MagazineEvent.Refresh.INSTANCE);
        }
    }

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        // Root slot 0 includes the footer loading layout at slot 3 and the loading layout at slot
        // 4.
        includes.setIncludes(0, new String[]{"layout_list_footer_loading", "layout_loading"}, new int[]{3, 4}, new int[]{R.layout.layout_list_footer_loading, R.layout.layout_loading});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_magazine, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 115 is the view model, matching the id notified in setViewModel.
        if (115 == variableId) {
            setViewModel((MagazineHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
