/*
 * Binds a friend invite list screen to a FriendInviteListViewModel: a toolbar, swipe-to-refresh, a
 * main and a secondary list, a title text and an included loading progress layout. The view
 * model's items list and several fields of its uiState are registered as observables. Each change
 * sets one bit in dirtyFlags, and executeBindings takes and clears those bits under the lock and
 * updates only the views they cover. The binding itself is the refresh callback: a pull sets the
 * refreshing flag and asks the view model to reload. Lifecycle owner, pending checks, invalidation
 * and execution are forwarded to the included layout.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ViewBindingsKt;
import friendevent.FriendInviteEvent;
import friendinvite.SimpleItemState;
import app.friendlist.FriendInviteListViewModel;
import callback.RefreshListener;
import app.bindings.ToolbarBindingsKt;

import kr.zalnobex.me.idus.R;

public final class SettingsListBinding extends ListToolbarBinding2
    implements RefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The progress include fills slot 6; with the settings icon from VIEW_IDS at slot 7,
        // mapBindings gets eight slots.
        INCLUDES.setIncludes(0, new String[]{"layout_loading_progress"}, new int[]{6}, new int[]{R.layout.layout_loading_progress});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_setting, 7);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final RefreshListener refreshListener;
    /**
     * Bits: 1 items, 2 uiState.b, 4 uiState.a, 8 uiState.d, 16 local id 4, 32 and 64 uiState.c
     * under two ids, 128 a new view model, 256 full invalidation.
     */
    public long dirtyFlags;


    public SettingsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private SettingsListBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Slots: 0 root, 1 toolbar, 2 main list, 3 swipe layout, 4 secondary list, 5 title text, 6
        // progress include, 7 settings icon.
        super(bindingComponent, root, ((FlagBinding) bindings[6]), ((AppCompatImageView) bindings[7]), ((RecyclerView) bindings[2]), ((RecyclerView) bindings[4]), ((Toolbar) bindings[1]), ((AppCompatTextView) bindings[5]));
        this.dirtyFlags = -1L;
        // Links the included layout to this binding.
        ViewDataBinding progressBinding = this.emptyView;
        if (progressBinding != null) {
            setContainedBinding(progressBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag(null);
        this.list.setTag(null);
        this.secondaryList.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the first pass, under bit 256, has a listener to attach.
        this.refreshListener = new RefreshListener(this);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout is given the same owner.
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(FriendInviteListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 128 is in every mask below, so a new view model re-registers every observable
            // and refreshes every bound view.
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the progress layout also counts.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 256 only; it sits in every mask, so all views are set and the one-time
            // setup runs.
            this.dirtyFlags = 256L;
        }
        this.emptyView.invalidateAll();
        this.requestRebind();
    }

    // Marks the matching dirty flag when an observed field changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to bits by doubling: id n sets bit 2^n, so id 3 sets 8 and id 6 sets 64.
        switch (localFieldId) {
            case 0:
                return this.onChangeProgressFlag(fieldId);
            case 1:
                return this.onChangeLoadingFlag(fieldId);
            case 2:
                return this.onChangeEnabledFlag(fieldId);
            case 3:
                return this.onChangeCountFlag(fieldId);
            case 4:
                return this.onChangeListFlag(fieldId);
            case 5:
                return this.onChangeSwipeFlag(fieldId);
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public final boolean onChangeProgressFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeLoadingFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeEnabledFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeCountFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeListFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeSwipeFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 32L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        FriendInviteListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ((ObservableBoolean) viewModel.uiState.b).set(true);
            viewModel.selectedKey = null;
            viewModel.pendingItems.clear();
            viewModel.fetchFriendInvites();
            viewModel.sendEvent(FriendInviteEvent.Reset.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes during binding schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FriendInviteListViewModel viewModel = this.viewModel;
        boolean hasItems = false;
        boolean refreshing = false;
        boolean loading = false;
        int scrollPosition = 0;
        boolean secondaryListVisible = false;
        boolean titleVisible = false;
        // 495 is 256, 128, 64, 32, 8, 4, 2 and 1: every bit that leads to a view update.
        if ((dirtyFlags & 495L) != 0L) {
            if ((dirtyFlags & 385L) != 0L) {
                ObservableArrayList<SimpleItemState> items;
                if (viewModel != null) {
                    items = viewModel.items;
                } else {
                    items = null;
                }
                this.updateRegistration(0, items);
                // A null list counts as empty: three items show the list, while zero or null hide
                // it.
                hasItems = (items != null ? items.size() : 0) > 0;
            }
            // 494 is the same set without bit 1, so an items change alone skips the uiState reads.
            if ((dirtyFlags & 494L) != 0L) {
                com.google.android.gms.internal.ads.sb_2 uiState;
                if (viewModel != null) {
                    uiState = viewModel.uiState;
                } else {
                    uiState = null;
                }
                if ((dirtyFlags & 386L) != 0L) {
                    ObservableBoolean refreshingObject;
                    if (uiState != null) {
                        refreshingObject = (ObservableBoolean) uiState.b;
                    } else {
                        refreshingObject = null;
                    }
                    // Slot 1 tracks uiState.b, the same field that onRefresh sets to true.
                    this.updateRegistration(1, refreshingObject);
                    if (refreshingObject != null) {
                        refreshing = refreshingObject.get();
                    }
                }
                if ((dirtyFlags & 388L) != 0L) {
                    ObservableBoolean loadingObject;
                    if (uiState != null) {
                        loadingObject = (ObservableBoolean) uiState.a;
                    } else {
                        loadingObject = null;
                    }
                    this.updateRegistration(2, loadingObject);
                    if (loadingObject != null) {
                        loading = loadingObject.get();
                    }
                }
                if ((dirtyFlags & 392L) != 0L) {
                    ObservableInt scrollPositionObject;
                    if (uiState != null) {
                        scrollPositionObject = (ObservableInt) uiState.d;
                    } else {
                        scrollPositionObject = null;
                    }
                    this.updateRegistration(3, scrollPositionObject);
                    if (scrollPositionObject != null) {
                        scrollPosition = scrollPositionObject.get();
                    }
                }
                if ((dirtyFlags & 416L) != 0L) {
                    ObservableBoolean secondaryObject;
                    if (uiState != null) {
                        secondaryObject = (ObservableBoolean) uiState.c;
                    } else {
                        secondaryObject = null;
                    }
                    // uiState.c is registered here under id 5 and below under id 6, so one change
                    // to it sets bits 32 and 64 together.
                    this.updateRegistration(5, secondaryObject);
                    // Inverted: c true hides the secondary list, and c false or missing shows it.
                    secondaryListVisible = !(secondaryObject != null ? secondaryObject.get() : false);
                }
                if ((dirtyFlags & 448L) != 0L) {
                    ObservableBoolean titleObject;
                    if (uiState != null) {
                        titleObject = (ObservableBoolean) uiState.c;
                    } else {
                        titleObject = null;
                    }
                    this.updateRegistration(6, titleObject);
                    if (titleObject != null) {
                        // Not inverted: c true shows the title, so once both bits have been bound
                        // the title and the secondary list show in opposite states.
                        titleVisible = titleObject.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 388L) != 0L) {
            // The loading value goes to the progress include's flag.
            this.emptyView.setFlagB(loading);
        }
        if ((dirtyFlags & 256L) != 0L) {
            // One-time setup after invalidateAll: the refresh listener, the spinner color, item
            // spacing on the main list and toolbar back navigation.
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
            SwipeRefreshLayout layout = this.swipeRefresh;
            int color = ViewDataBinding.getColorFromResource(layout, R.color.point_color01);
            layout.setColorSchemeColors(color);
            RecyclerView list = this.list;
            float dimension = list.getResources().getDimension(R.dimen.default_space_8);
            // Passes the 16dp resource id together with the 8dp size read from the list's
            // resources.
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_16, list,
                dimension);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 386L) != 0L) {
            // Follows uiState.b, so the spinner stops only when that field goes false.
            this.swipeRefresh.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 385L) != 0L) {
            ViewBindingsKt.bindVisibility(this.list, hasItems);
        }
        if ((dirtyFlags & 392L) != 0L) {
            // Scrolling is triggered only by a change to uiState.d or by a full or view-model
            // rebind; setting the same value again does not notify.
            ViewBindingsKt.smoothScrollToPosition(this.list,
                scrollPosition, null
            );
        }
        if ((dirtyFlags & 416L) != 0L) {
            ViewBindingsKt.bindVisibility(this.secondaryList, secondaryListVisible);
        }
        if ((dirtyFlags & 448L) != 0L) {
            ViewBindingsKt.bindVisibility(this.titleText, titleVisible);
        }
        // The progress include flushes after setFlagB above, so it binds the new loading value in
        // this pass.
        this.emptyView.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; other ids return false.
        if (115 == variableId) {
            setViewModel((FriendInviteListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
