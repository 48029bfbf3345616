/*
 * Binds a RecentlyViewedProductViewModel to a screen that holds a swipe-refresh list, a floating
 * action button, an included toolbar binding and an included search-filter-empty card. It observes
 * the list state's loading flag and three flags of the lazily obtained SearchViewModel in slots 1
 * to 4. Their changes, setViewModel and invalidateAll set bits in dirtyFlags, and executeBindings
 * takes and clears those bits, updates only the affected views, then runs the two included
 * bindings. Click listeners, the title and the refresh color are set only on the pass that follows
 * invalidateAll. A pull to refresh posts SearchBackEvent to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import callback.RefreshListener;
import app.recent.factory.ListState;
import app.recent.factory.RecentlyViewedProductViewModel;
import app.recent.event.SearchEvent; // this screen's events (EventObserver3 reads SearchBackEvent -> reload)
import ui.search.SearchInputEvent;
import ui.search.SearchViewModel;
import app.model.ViewBindingsKt;

public final class RecentProductsBinding extends FabRefreshBinding implements RefreshListener.RefreshCallback, ClickHandler.ClickListener {
    /**
     * Places the toolbar layout at binding index 3 and the filter-empty card at index 4, both
     * nested in the root at index 0.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps R.id.rv_products to index 5, so mapBindings stores the RecyclerView there.
     */
    public static final SparseIntArray viewIdsByIndex;
    /**
     * Bit 0x2 is isFocused (slot 1), 0x4 isVisible (slot 2), 0x8 loading (slot 3), 0x10 isEnabled
     * (slot 4), 0x20 a replaced view model and 0x40 a full invalidation. Slot 0 sets 0x1.
     */
    public long dirtyFlags;
    public final ClickHandler clickListener;
    public final BaseCardBinding searchFilterEmptyBinding; // layout_search_filter_empty_2's binding
    public final RefreshListener refreshListener;

    public RecentProductsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Six entries: 0 is the root, 1 the SwipeRefreshLayout, 2 the FAB, 3 and 4 the included
        // bindings, and 5 the RecyclerView.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, RecentProductsBinding.includes, RecentProductsBinding.viewIdsByIndex));
    }

    private RecentProductsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[2], (ToolbarBinding4) bindings[3], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;

        this.fab.setTag((Object) null);

        if (this.stateLayout != null) {
            setContainedBinding(this.stateLayout);
        }

        ((ConstraintLayout) bindings[0]).setTag((Object) null);

        this.searchFilterEmptyBinding = (BaseCardBinding) bindings[4];

        if (this.searchFilterEmptyBinding != null) {
            setContainedBinding(this.searchFilterEmptyBinding);
        }

        this.refreshLayout.setTag((Object) null);

        setRootTag(root);
        // The listeners need this, so they are built here; invalidateAll runs last, so the first
        // pass (bit 0x40) attaches listeners that already exist.
        this.refreshListener = new RefreshListener(this);
        // The id 2 passed here is the id the ClickHandler callback receives.
        this.clickListener = new ClickHandler(this, 2);

        invalidateAll();
    }


    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both included bindings, so they use the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        stateLayout.setLifecycleOwner(lifecycleOwner);
        searchFilterEmptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final RecentlyViewedProductViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Locked for the same reason as in the other setters: executeBindings reads and clears
            // dirtyFlags under this lock.
            this.dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(115);
        requestRebind();
    }


    /**
     * Reached from onFieldChange for slot 0; it sets 0x1, which none of executeBindings' masks
     * include.
     */
    public final boolean onChangeNavigationVm(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }


    /**
     * Reached for slot 1, the isFocused registration; 0x2 reruns the visibility of the empty card.
     */
    public final boolean onChangeStatus(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }


    /**
     * Reached for slot 2, the isVisible registration; 0x4 reruns the card's enabled flag.
     */
    public final boolean onChangeLoading(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }


    /**
     * Reached for slot 3, the loading registration; 0x8 reruns setRefreshing.
     */
    public final boolean onChangeFilter(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }


    @Override
    public final void onClick(final int n) {
        // With no view model bound, the tap does nothing.
        RecentlyViewedProductViewModel recentlyViewedProductViewModel = this.viewModel;
        if (recentlyViewedProductViewModel == null) {
            return;
        }

        // The lazy SearchViewModel may still be null, and in that case no event is posted.
        SearchViewModel value = (SearchViewModel) recentlyViewedProductViewModel.getLazyValue().getValue();
        if (value != null) {
            value.getEventNotifier().onEntityUpdated(SearchInputEvent.Cancel.INSTANCE); // post: the listener's UI-event entry
        }
    }

    @Override
    public final void onRefresh() {
        BaseEventViewModel baseEventViewModel = this.viewModel;
        if (baseEventViewModel != null) {
            baseEventViewModel.onEntityAdded(SearchEvent.SearchBackEvent.INSTANCE);
        }
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final RecentlyViewedProductViewModel viewModel = this.viewModel;
        boolean refreshing = false;
        boolean emptyVisible = false;
        boolean filterVisible = false;
        boolean fabVisible = false;
        SearchViewModel value = null;

        // 0x7E covers every bit from 0x2 through 0x40.
        if ((dirtyFlags & 0x7EL) != 0x0L) {
            // 0x68 combines loading (0x8), a new view model (0x20) and invalidation (0x40).
            long l = dirtyFlags & 0x68L;
            boolean refreshingResult = false;
            if (l != 0x0L) {
                ListState state = viewModel != null ? viewModel.getState() : null;
                ObservableBoolean observableBoolean = state != null ? state.getLoading() : null;
                updateRegistration(3, observableBoolean);
                // Example: when state.loading becomes true, refreshing becomes true and the pull
                // spinner is shown; a null state gives false.
                refreshing = (observableBoolean != null && observableBoolean.get());
            }

            if ((dirtyFlags & 0x76L) != 0x0L) {
                // getLazyValue is consulted only when one of the search flags, the view model or
                // invalidation is dirty.
                SearchViewModel searchViewModel = viewModel != null ? (SearchViewModel) viewModel.getLazyValue().getValue() : null;

                boolean fabEnabled = false;
                if ((dirtyFlags & 0x62L) != 0x0L) {
                    ObservableBoolean isFocused = searchViewModel != null ? searchViewModel.isFocused() : null;
                    updateRegistration(1, isFocused);
                    // emptyVisible follows isFocused and later drives the visibility of the card's
                    // root view.
                    emptyVisible = (isFocused != null && isFocused.get());
                }

                if ((dirtyFlags & 0x64L) != 0x0L) {
                    ObservableBoolean isVisible = searchViewModel != null ? searchViewModel.isVisible() : null;
                    updateRegistration(2, isVisible);
                    filterVisible = (isVisible != null && isVisible.get());
                }

                if ((dirtyFlags & 0x70L) != 0x0L) {
                    ObservableBoolean isEnabled = searchViewModel != null ? searchViewModel.isEnabled() : null;
                    updateRegistration(4, isEnabled);
                    // A null observable or false leaves fabEnabled false, which hides the FAB.
                    if (isEnabled != null && isEnabled.get()) {
                        fabEnabled = true;
                    }

                    fabVisible = fabEnabled;
                }

                // Kept for setCardState, which applies it under mask 0x60.
                value = searchViewModel;
            }

            if ((dirtyFlags & 0x68L) != 0x0L) {
                refreshingResult = refreshing;
            }

            refreshing = refreshingResult;
        }

        // One-time setup that runs only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            this.fab.setOnClickListener((View.OnClickListener) this.clickListener);

            stateLayout.setEnabled(Boolean.TRUE);
            // The title string resolves from the root view's resources, so it follows the current
            // configuration.
            this.stateLayout.setTitle(this.getRoot().getResources().getString(R.string.id_312_RecentlyProduct));

            this.refreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) refreshListener);

            SwipeRefreshLayout refreshLayout = this.refreshLayout;
            int color = androidx.databinding.ViewDataBinding.getColorFromResource(refreshLayout, R.color.point_color01);
            // One color for the refresh spinner.
            refreshLayout.setColorSchemeColors(new int[]{color});
        }

        if ((dirtyFlags & 0x70L) != 0x0L) {
            // The FAB's visibility follows the SearchViewModel's isEnabled flag.
            ViewBindingsKt.bindVisibility(this.fab, fabVisible);
        }

        if ((dirtyFlags & 0x64L) != 0x0L) {
            searchFilterEmptyBinding.setEnabledFlag(filterVisible); // the include's filter-visible flag
        }

        // 0x60 is a new view model or invalidation, the only times the SearchViewModel reference
        // can change.
        if ((dirtyFlags & 0x60L) != 0x0L) {
            searchFilterEmptyBinding.setCardState(value); // the include's SearchViewModel
        }

        if ((dirtyFlags & 0x62L) != 0x0L) {
            ViewBindingsKt.bindVisibility(searchFilterEmptyBinding.getRoot(), emptyVisible);
        }

        if ((dirtyFlags & 0x68L) != 0x0L) {
            this.refreshLayout.setRefreshing(refreshing);
        }

        // The included bindings run after their variables are set above, so they apply the new
        // values in this same pass.
        executeBindingsOn(stateLayout);
        executeBindingsOn(searchFilterEmptyBinding);
    }


    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or either included binding reports pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

        }

        if (stateLayout.hasPendingBindings()) {
            return true;
        }

        if (searchFilterEmptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        // The invalidation reaches both included bindings, so a full rebind refreshes every layer.
        stateLayout.invalidateAll();
        searchFilterEmptyBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default:
                return false;

            case 4:
                // Slot 4 is isEnabled; only property id 0 sets 0x10, which recomputes FAB
                // visibility.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;

            case 3:
                return onChangeFilter(n2);

            case 2:
                return onChangeLoading(n2);

            case 1:
                return onChangeStatus(n2);

            case 0:
                return onChangeNavigationVm(n2);
        }
    }

    static {
        // The 6 matches the binding count given to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        final String[] layoutNames = {"layout_navigation_toolbar", "layout_search_filter_empty_2"};
        // Includes live under index 0 (the root), at binding indices 3 and 4 in the order of the
        // name array.
        includes.setIncludes(0, layoutNames, new int[]{3, 4}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_search_filter_empty_2});
        (viewIdsByIndex = new SparseIntArray()).put(R.id.rv_products, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setViewModel((RecentlyViewedProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
