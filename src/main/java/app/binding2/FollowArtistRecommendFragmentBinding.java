/*
 * Binds the follow-artist recommendation screen to a FollowArtistRecommendViewModel. The screen is
 * a swipe-to-refresh list with a floating action button, a header, an empty state and a footer.
 * Each observable of the view model, mostly reached through its listState, is registered under its
 * own local field id, and onFieldChange turns a change into one bit of dirtyFlags. executeBindings
 * takes those bits, re-reads and re-applies only the values whose masks they hit, then runs the
 * three nested bindings' pending work. The refresh gesture is wired through a RefreshListener
 * built on this binding, and onRefreshRequested asks the view model to refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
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

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import app.presentation.listitem.ItemKeyModel;
import callback.RefreshListener;
import followartist.FollowArtistRecommendViewModel;
import liststate.ListState;
import app.model.ViewBindingsKt;

public final class FollowArtistRecommendFragmentBinding extends SwipeListBinding2 implements RefreshListener.RefreshCallback {

    /**
     * Table for seven binding slots. The static block registers three included layouts for slots
     * 3, 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray SPARSE_VIEW_IDS;

    /**
     * Bits: 0x1 empty-state binding, 0x2 refreshing, 0x4 network status, 0x8 header item, 0x10
     * header visible, 0x20 loading more, 0x40 fab visible, 0x80 view model, 0x100 full invalidate.
     * It starts with all bits set, and the constructor's invalidateAll narrows it to 0x100.
     */
    public long dirtyFlags = -1L;

    public final SelectableBinding headerBinding;

    public final NetworkImageBinding footerBinding;

    public final RefreshListener refreshListener;

    public FollowArtistRecommendFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The slots are: 0 root layout, 1 swipe refresh, 2 fab, 3 header include, 4 empty-state
        // include, 5 footer include, 6 recycler view, which is the one mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private FollowArtistRecommendFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] binding) {
        // The parent receives slots 2, 4, 6 and 1 and exposes the fab, emptyState and swipeRefresh
        // fields used below.
        super(bindingComponent, root, (FloatingActionButton) binding[2], (ListFooterLoadingBinding) binding[4],
                (RecyclerView) binding[6], (SwipeRefreshLayout) binding[1]);
        this.fab.setTag(null);
        ViewDataBinding emptyView = this.emptyState;
        // setContainedBinding links each included binding to this one as its container.
        if (emptyView != null) {
            setContainedBinding(emptyView);
        }
        ((ConstraintLayout) binding[0]).setTag(null);

        this.headerBinding = (SelectableBinding) binding[3];
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }

        this.footerBinding = (NetworkImageBinding) binding[5];
        if (this.footerBinding != null) {
            setContainedBinding(this.footerBinding);
        }

        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Built with this binding as its RefreshCallback. The first full bind installs it on
        // swipeRefresh.
        this.refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100, which every apply mask below contains, and also invalidates the
            // nested bindings so they redraw in the same pass.
            dirtyFlags = 0x100L;
        }
        headerBinding.invalidateAll();
        this.emptyState.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration ids in executeBindings. Only fieldId 0 sets a
        // bit, and returning true requests a rebind.
        switch (localFieldId) {
            case 0: {
                ListFooterLoadingBinding binding = (ListFooterLoadingBinding) object;
                // Slot 0 is the empty-state binding. Its bit 0x1 is in none of the masks in
                // executeBindings, so on its own it only leads to the nested bindings' pending
                // work being run.
                return onChangeEmptyView(fieldId);
            }
            case 1: {
                ObservableBoolean refreshing = (ObservableBoolean) object;
                return onChangeRefreshing(fieldId);
            }
            case 2: {
                ObservableField networkStatus = (ObservableField) object;
                return onChangeNetworkStatus(fieldId);
            }
            case 3: {
                ObservableField headerItem = (ObservableField) object;
                return onChangeHeaderItem(fieldId);
            }
            case 4: {
                ObservableBoolean headerVisible = (ObservableBoolean) object;
                return onChangeHeaderVisible(fieldId);
            }
            case 5: {
                ObservableBoolean loadingMore = (ObservableBoolean) object;
                return onChangeLoadingMore(fieldId);
            }
            case 6: {
                ObservableBoolean fabVisible = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Each onChange helper follows the same pattern: fieldId 0 ORs its own bit under the lock and
     * returns true, and any other id returns false.
     */
    public final boolean onChangeEmptyView(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRefreshing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHeaderItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHeaderVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoadingMore(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(FollowArtistRecommendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is part of every value mask, so a new view model causes every observable to
            // be re-read and re-registered against its objects.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onRefreshRequested() {
        FollowArtistRecommendViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Take and clear the flags under the lock, so bits set while the bind runs are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FollowArtistRecommendViewModel viewModel = this.viewModel;
        ItemKeyModel viewModelHeaderGet = null;
        boolean viewModelRefreshingGet = false;
        NetworkStatus viewModelLoadingStatusGet = null;
        boolean viewModelHeaderVisibleGet = false;
        boolean viewModelLoadingMoreGet = false;
        boolean viewModelFabVisibleGet = false;

        // 0x1fe is every bit except 0x1, so any input change other than the empty-state binding
        // needs at least one value re-read.
        if ((dirtyFlags & 0x1feL) != 0L) {
            // 0x1f6 leaves out 0x8 and 0x1. The values in this block live on listState, while the
            // header item is read from the view model itself.
            if ((dirtyFlags & 0x1f6L) != 0L) {
                ListState listState;
                if (viewModel != null) {
                    listState = viewModel.listState;
                } else {
                    listState = null;
                }
                // 0x182 = 0x100 | 0x80 | 0x2. Example: only refreshing flips, so bit 0x2 is set;
                // this block re-reads it, and the network, header, loading and fab blocks are
                // skipped.
                if ((dirtyFlags & 0x182L) != 0L) {
                    ObservableBoolean refreshing;
                    if (listState != null) {
                        refreshing = listState.isRefreshing;
                    } else {
                        refreshing = null;
                    }

                    // Registering under id 1 routes later refreshing changes to
                    // onChangeRefreshing. A null listState unregisters the field and leaves the
                    // value false.
                    updateRegistration(1, refreshing);
                    if (refreshing != null) {
                        viewModelRefreshingGet = refreshing.get();
                    }
                }
                if ((dirtyFlags & 0x184L) != 0L) {
                    ObservableField networkStatus;
                    if (listState != null) {
                        networkStatus = listState.networkStatus;
                    } else {
                        networkStatus = null;
                    }

                    updateRegistration(2, networkStatus);
                    if (networkStatus != null) {
                        // Null content stays null and reaches the footer as null.
                        viewModelLoadingStatusGet = (NetworkStatus) networkStatus.get();
                    }
                }
                if ((dirtyFlags & 0x190L) != 0L) {
                    ObservableBoolean headerVisible;
                    if (listState != null) {
                        headerVisible = listState.isHeaderVisible;
                    } else {
                        headerVisible = null;
                    }

                    updateRegistration(4, headerVisible);
                    if (headerVisible != null) {
                        viewModelHeaderVisibleGet = headerVisible.get();
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0L) {
                    ObservableBoolean loadingMore;
                    if (listState != null) {
                        loadingMore = listState.isLoadingMore;
                    } else {
                        loadingMore = null;
                    }

                    updateRegistration(5, loadingMore);
                    if (loadingMore != null) {
                        viewModelLoadingMoreGet = loadingMore.get();
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0L) {
                    ObservableBoolean fabVisible;
                    if (listState != null) {
                        fabVisible = listState.isFabVisible;
                    } else {
                        fabVisible = null;
                    }

                    updateRegistration(6, fabVisible);
                    if (fabVisible != null) {
                        viewModelFabVisibleGet = fabVisible.get();
                    }
                }
            }
            // The header item is read under mask 0x188 = 0x100 | 0x80 | 0x8 and is registered as
            // local field 3.
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField headerItem;
                if (viewModel != null) {
                    headerItem = viewModel.headerItem;
                } else {
                    headerItem = null;
                }

                updateRegistration(3, headerItem);
                if (headerItem != null) {
                    viewModelHeaderGet = (ItemKeyModel) headerItem.get();
                }
            }
        }

        // In the apply phase, each view is updated only when its mask matches, using the values
        // computed above. A value whose read block was skipped is never written.
        if ((dirtyFlags & 0x1c0L) != 0L) {
            ViewBindingsKt.bindVisibility(this.fab, viewModelFabVisibleGet);
        }
        // One-time setup on a full invalidate: the fab click is bound to the list id, the header
        // is forced to selected, the refresh listener is installed, and the spinner gets a single
        // colour.
        if ((dirtyFlags & 0x100L) != 0L) {

            ViewBindingsKt.setFabClickListener(this.fab, R.id.rv_follow_artist, null);
            this.headerBinding.setSelected(Boolean.TRUE);
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
            int[] colors = new int[1];
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            // Resolves the colour resource through the refresh layout.
            colors[0] = ViewDataBinding.getColorFromResource(swipeRefreshLayout, R.color.point_color01);
            swipeRefreshLayout.setColorSchemeColors(colors);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {

            // The empty-state root's visibility follows the isLoadingMore flag.
            ViewBindingsKt.bindVisibility(this.emptyState.getRoot(), viewModelLoadingMoreGet);
        }
        if ((dirtyFlags & 0x188L) != 0L) {

            this.headerBinding.setItem(viewModelHeaderGet);
        }
        if ((dirtyFlags & 0x190L) != 0L) {

            ViewBindingsKt.bindVisibility(this.headerBinding.getRoot(), viewModelHeaderVisibleGet);
        }
        if ((dirtyFlags & 0x184L) != 0L) {

            this.footerBinding.setNetworkStatus(viewModelLoadingStatusGet);
        }
        if ((dirtyFlags & 0x182L) != 0L) {

            this.swipeRefresh.setRefreshing(viewModelRefreshingGet);
        }

        // The nested bindings run their own pending work on every pass, whether or not this
        // binding had dirty bits.
        this.headerBinding.executePendingBindings();
        this.emptyState.executePendingBindings();
        this.footerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true if this binding or any nested binding has pending work. The lock covers
        // only this binding's own flags.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        String[] includes = {"item_follow_artist_recommend_header", "layout_list_footer_loading", "layout_loading"};
        // Index 0 is the root layout. The three layouts are included inside it at slots 3, 4 and
        // 5, in the order of the names.
        INCLUDES.setIncludes(0, includes, new int[]{3, 4, 5}, new int[]{R.layout.item_follow_artist_recommend_header, R.layout.layout_list_footer_loading, R.layout.layout_loading});

        SPARSE_VIEW_IDS = new SparseIntArray();
        // The recycler view is found by id and placed in slot 6; the fab click setup refers to the
        // same id.
        SPARSE_VIEW_IDS.put(R.id.rv_follow_artist, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the property notified by setViewModel, is accepted.
        if (115 == variableId) {
            setViewModel((FollowArtistRecommendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
