/*
 * Binds an ArtistFeedViewModel to a pull-to-refresh feed screen that has a toolbar, a list, an
 * empty-state container with a retry text and three included layouts. Values come from the view
 * model's LoadingStates. Its loading flag drives the list's visibility and the refresh spinner,
 * and its network status goes to the footer and shows the empty container on FAILURE. Each watched
 * field is registered in its own slot, and a change returns through onFieldChange, which sets that
 * slot's dirty bit. executeBindings then rebinds only the views whose masks match and runs the
 * included bindings last. A pull to refresh reaches onRefresh through refreshListener, and a tap
 * on the empty text reloads through ViewModelRefresher.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindings.ToolbarBindingsKt;
import app.feed.artist.ArtistFeedViewModel;
import callback.RefreshListener;
import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import loading.LoadingStates;

public final class FeedBinding extends RefreshListBinding implements RefreshListener.RefreshCallback {
    /**
     * Ten binding slots; slot 0 holds the three included layouts, whose roots are placed in slots
     * 5, 6 and 7.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    /**
     * Views with ids but no expressions: the list in slot 8 and the title in slot 9.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final LottieBinding empathyBinding;
    public final NetworkImageBinding footerBinding;
    public final ConstraintLayout emptyContainer;
    public final RefreshListener refreshListener;
    /**
     * Created once a view model is bound and reused afterwards; only its value changes.
     */
    public ViewModelRefresher refreshCallback;
    /**
     * Bits: 0x01 slot 0, 0x02 slot 1, 0x04 slot 2, 0x08 slot 3, 0x10 slot 4, 0x20 a new view
     * model, 0x40 a full invalidation. The starting -1 is replaced by 0x40 when the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        String[] includeNames = {"layout_empathy_animation", "layout_list_footer_loading", "layout_loading"};
        INCLUDES.setIncludes(0, includeNames, new int[]{5, 6, 7}, new int[]{R.layout.layout_empathy_animation, R.layout.layout_list_footer_loading, R.layout.layout_loading});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rv_feed, 8);
        VIEWS_WITH_IDS.put(R.id.tv_title, 9);
    }

    public FeedBinding(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree once and fills the ten slots from the include and id
        // tables; the private constructor then casts them.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    // Views come from a single mapping pass so each included binding is created once.
    private FeedBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(component, root,
                (EmptyBinding2) views[6],
                (RecyclerView) views[8],
                (SwipeRefreshLayout) views[2],
                (Toolbar) views[1],
                (AppCompatTextView) views[4]);
        // Each included binding is attached to this one, so it takes part in this binding's
        // rebinds.
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        ((ConstraintLayout) views[0]).setTag(null);
        empathyBinding = (LottieBinding) views[5];
        if (empathyBinding != null) {
            setContainedBinding(empathyBinding);
        }
        footerBinding = (NetworkImageBinding) views[7];
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        emptyContainer = (ConstraintLayout) views[3];
        // Clears the tags mapBindings read, now that the views are held in fields.
        emptyContainer.setTag(null);
        refreshLayout.setTag(null);
        toolbar.setTag(null);
        emptyText.setTag(null);
        setRootTag(root);
        // Built after the fields exist; the refresh layout calls back into onRefresh through it.
        refreshListener = new RefreshListener(this);
        // Sets 0x40, so the first pass does the one-time setup and binds every value.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the same owner to every included binding.
        empathyBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ArtistFeedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every value mask below, so a new view model rebinds all value-driven
            // views but skips the 0x40-only setup.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Only fieldId 0 counts as a change; any other id returns false and leaves the flags
     * unchanged.
     */
    public final boolean onChangeField0(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField1(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField3(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField2(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        // A local copy, so the null check and both calls use the same reference.
        ArtistFeedViewModel eventViewModel = viewModel;
        if (eventViewModel != null) {
            // Marks the list as loading (the spinner follows it) and loads the first page again.
            eventViewModel.getLoadingStates().getLoading().set(true);
            eventViewModel.reload();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArtistFeedViewModel viewModel = FeedBinding.this.viewModel;
        boolean listVisible = false;
        boolean loadingVisible = false;
        boolean emptyVisible = false;
        boolean refreshing = false;
        NetworkStatus status = null;
        LoadingStates loadingStates = null;
        ViewModelRefresher viewModelRefresher = null;
        // 0x7e is every bit except 0x01, so any watched change or a new view model gets here.
        // Without a view model, loadingStates stays null and each value below keeps its default.
        if ((dirtyFlags & 0x7eL) != 0L) {
            if (viewModel != null) {
                loadingStates = viewModel.getLoadingStates();
            }
            // 0x62 means invalidation, a new view model or slot 1. Example: a loading change sets
            // 0x02, 0x02 & 0x62 is non-zero, so the list visibility is rebound.
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableBoolean listVisibleField = null;
                if (loadingStates != null) {
                    listVisibleField = loadingStates.getLoading();
                }
                // updateRegistration points slot 1 at the current field and drops any earlier one;
                // with null it only unregisters.
                updateRegistration(1, listVisibleField);
                if (listVisibleField != null) {
                    listVisible = listVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                // The feed's LoadingStates hold no empathy-animation flag, so slot 2 stays
                // unregistered and the animation hidden.
                ObservableBoolean loadingField = null;
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loadingVisible = loadingField.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableField networkStatusField = null;
                if (loadingStates != null) {
                    networkStatusField = loadingStates.getNetworkStatus();
                }
                // Slot 3 watches the network status.
                updateRegistration(3, networkStatusField);
                if (networkStatusField != null) {
                    status = (NetworkStatus) networkStatusField.get();
                }
                // Only FAILURE shows the empty container, so a null or any other status keeps it
                // hidden.
                emptyVisible = status == NetworkStatus.FAILURE;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableBoolean refreshingField = null;
                if (loadingStates != null) {
                    refreshingField = loadingStates.getLoading();
                }
                // Slot 4 watches the same getLoading() field as slot 1, so the spinner follows the
                // loading flag as well.
                updateRegistration(4, refreshingField);
                if (refreshingField != null) {
                    refreshing = refreshingField.get();
                }
            }
            // The refresher is prepared only when a view model exists; otherwise null reaches the
            // click listener.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                viewModelRefresher = refreshCallback;
                if (viewModelRefresher == null) {
                    viewModelRefresher = new ViewModelRefresher();
                    refreshCallback = viewModelRefresher;
                }
                viewModelRefresher.value = viewModel;
            }
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            ViewBindingsKt.bindVisibility(contentBinding.getRoot(), listVisible);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            empathyBinding.setVisible(loadingVisible);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            footerBinding.setNetworkStatus(status);
            ViewBindingsKt.bindVisibility(emptyContainer, emptyVisible);
        }
        // Only invalidateAll sets 0x40, so the listener, the color and the toolbar back action are
        // set once per invalidation, not on every view model change.
        if ((dirtyFlags & 0x40L) != 0L) {
            refreshLayout.setOnRefreshListener(refreshListener);
            int[] colors = new int[1];
            // The color is resolved through the refresh layout's own resources.
            colors[0] = androidx.databinding.ViewDataBinding.getColorFromResource(refreshLayout, R.color.point_color01);
            refreshLayout.setColorSchemeColors(colors);
            ToolbarBindingsKt.bindToolbarBack(toolbar);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, emptyText, viewModelRefresher);
        }
        // Included bindings run after this method has passed them their values.
        executeBindingsOn(empathyBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(footerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending pass in any included binding also counts; they are checked in turn until one
        // is found.
        if (empathyBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return footerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // Invalidation is passed down so the included layouts also rebind fully.
        empathyBinding.invalidateAll();
        contentBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        // index is the registration slot used in executeBindings; each case sets that slot's bit
        // when fieldId is 0.
        switch (index) {
            case 0:
                return onChangeField0(fieldId);
            case 1:
                return onChangeField1(fieldId);
            case 2:
                return onChangeField2(fieldId);
            case 3:
                return onChangeField3(fieldId);
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public static final class ViewModelRefresher implements Function0 {
        public ArtistFeedViewModel value;

        /**
         * value must be set first; executeBindings assigns it before giving this object to the
         * click listener.
         */
        @Override
        public final Object invoke() {
            this.value.reload();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id setViewModel reports; any other id is refused with false.
        if (115 == variableId) {
            setViewModel((ArtistFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
