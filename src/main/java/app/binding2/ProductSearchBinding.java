/*
 * Binds a refreshable list screen to a SearchViewModel and a loading Boolean. Observable flags on
 * the model drive the swipe indicator, the header include, the choice between the list and the
 * empty-filter card, and a floating action button. Setters, invalidateAll and onFieldChange mark
 * bits in mDirtyFlags. executeBindings reads each flag only when a bit in its mask is set,
 * re-registering it under its own slot. The empty-filter card and header includes are invalidated,
 * checked for pending work and executed along with this binding. A swipe refresh reaches onRefresh
 * through refreshHandler.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.RefreshListener;
import kr.zalnobex.me.idus.R;
import ui.search.SearchScreenEvent;
import ui.search.SearchViewModel;
import app.model.ViewBindingsKt;

public final class ProductSearchBinding extends FragmentRefreshBinding implements RefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    
    public final RefreshListener refreshHandler;
    public final BaseCardBinding emptyFilterInclude;
    /**
     * Bits 0x2 to 0x20 mark changes of observable slots 1 to 5. 0x40 is a new loading value, 0x80
     * a new model and 0x100 a full invalidation. executeBindings also uses 0x200 and 0x400 on its
     * local copy.
     */
    public long mDirtyFlags = -1L;
    
    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(6);
        // Both layouts are included in the root: layout_search_filter_empty_2 binds into slot 4
        // and layout_list_footer_loading into slot 5 of the six-slot array.
        INCLUDED_LAYOUTS.setIncludes(0, new String[] { "layout_search_filter_empty_2", "layout_list_footer_loading" }, new int[] { 4, 5 }, new int[] { R.layout.layout_search_filter_empty_2, R.layout.layout_list_footer_loading });
    }

    public ProductSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, null));
    }

    private ProductSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root, 1 swipe layout, 2 list, 3 fab, 4 the empty-filter include, and 5 the
        // loading-footer include passed to the parent constructor.
        super(bindingComponent, root, (FloatingActionButton)bindings[3], (EmptyBinding2)bindings[5], (RecyclerView)bindings[2], (SwipeRefreshLayout)bindings[1]);

        this.fab.setTag((Object)null);

        if (null != this.headerView) {
            setContainedBinding(this.headerView);
        }

        ((ConstraintLayout)bindings[0]).setTag((Object)null);

        this.emptyFilterInclude = (BaseCardBinding)bindings[4];
        if (null != this.emptyFilterInclude) {
            setContainedBinding(this.emptyFilterInclude);
        }

        this.listView.setTag((Object)null);

        this.refreshLayout.setTag((Object)null);

        setRootTag(root);

        // Created before invalidateAll so that the first full pass can install it on the swipe
        // layout.
        refreshHandler = new RefreshListener(this);

        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyFilterInclude.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLoading(Boolean value) {
        this.loading = value;
        synchronized (this) {
            // Bit 0x40 is only in the 0x1D0 mask. A new loading value re-reads isEnabled and
            // recomputes the fab's visibility, and changes nothing else.
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setListModel(SearchViewModel listModel) {
        this.listModel = listModel;
        synchronized (this) {
            // Bit 0x80 is in every per-flag mask. A new model re-reads and re-registers all five
            // flags and passes the model again to the empty-filter card.
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    /**
     * Slot-0 handler. Like the four handlers below, it marks its bit only for field id 0 and
     * otherwise returns false, so no rebind is requested.
     */
    public final boolean onChangeHasItems(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1;
            return true;
        }
    }

    /**
     * Slot 3 handler for isRefreshing; bit 0x8 drives the header include's visibility.
     */
    public final boolean onChangeRefreshing(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8;
            return true;
        }
    }

    /**
     * Slot 2 handler for isLoading; bit 0x4 drives the swipe indicator.
     */
    public final boolean onChangeEmptyState(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4;
            return true;
        }
    }

    /**
     * Slot 1 handler for isVisible; bit 0x2 drives the empty-filter card's enabled flag.
     */
    public final boolean onChangeLoadingFlag(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2;
            return true;
        }
    }

    /**
     * Slot 4 handler for isEnabled; bit 0x10 drives the fab's visibility.
     */
    public final boolean onChangeBusyFlag(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10;
            return true;
        }
    }

    /**
     * Reached through refreshHandler, which a full pass installs as the swipe layout's refresh
     * listener. It does nothing while listModel is null.
     */
    @Override
    public void onRefresh() {
        SearchViewModel listModel = this.listModel;

        if(listModel != null) {
            listModel.getEventNotifier().onEntityAdded(SearchScreenEvent.Dismissed.INSTANCE); // the search state's channel (its owner posts Dismissed the same way)
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Boolean loading = this.loading;
        SearchViewModel listModel = this.listModel;

        boolean containsItem = false;
        boolean loadingState = false;
        boolean refreshingState = false;
        boolean isEnabledValue = false;
        boolean isFocusedValue = false;
        boolean focusVisibility = false;

        // 0x1FE is the union of every bit that needs a model read. A full invalidation (0x100)
        // passes it and every inner mask.
        if((dirtyFlags & 0x1FEL) != 0x00) {
            if((dirtyFlags & 0x182L) != 0x00) {
                ObservableBoolean visibilityFlag = null;
                if(listModel != null) {
                    visibilityFlag = listModel.isVisible();
                }
                // Each flag is registered under its own slot, 1 to 5, so onFieldChange can tell
                // them apart. A null model registers null, which drops the observable registered
                // earlier.
                updateRegistration(1, visibilityFlag);
                if (visibilityFlag != null) {
                    containsItem = visibilityFlag.get();
                }
            }
            if((dirtyFlags & 0x184L) != 0x00) {
                ObservableBoolean loadingFlag = null;
                if(listModel != null) {
                    loadingFlag = listModel.isLoading();
                }
                updateRegistration(2, loadingFlag);
                if (loadingFlag != null) {
                    loadingState = loadingFlag.get();
                }
            }
            if((dirtyFlags & 0x188L) != 0x00) {
                ObservableBoolean refreshing = null;
                if(listModel != null) {
                    refreshing = listModel.isRefreshing();
                }
                updateRegistration(3, refreshing);
                if (refreshing != null) {
                    refreshingState = refreshing.get();
                }
            }
            if((dirtyFlags & 0x1D0L) != 0x00) {
                ObservableBoolean isEnabled = null;
                if(listModel != null) {
                    isEnabled = listModel.isEnabled();
                }
                updateRegistration(4, isEnabled);
                if (isEnabled != null) {
                    isEnabledValue = isEnabled.get();
                }

                // 0x400 records that the enabled flag is set, 0x200 that it is not
                if ((dirtyFlags & 0x1D0L) != 0x00) {
                    if (isEnabledValue) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if((dirtyFlags & 0x1A0L) != 0x00) {
                ObservableBoolean isFocused = null;
                if(listModel != null) {
                    isFocused = listModel.isFocused();
                }
                updateRegistration(5, isFocused);
                if (isFocused != null) {
                    isFocusedValue = isFocused.get();
                }
                // The list is shown exactly when isFocused is false, the opposite of the
                // empty-filter card.
                focusVisibility = !isFocusedValue;
            }
        }

        // The fab shows only when isEnabled is true and loading unboxes to true; safeUnbox turns a
        // null loading into false. For example, setLoading(true) sets 0x40, isEnabled reads true,
        // 0x400 is set and the fab is shown. If isEnabled is false, 0x200 is set instead and the
        // fab is hidden.
        boolean dataFlagForVisibility = (dirtyFlags & 0x400L) != 0x00 ? ViewDataBinding.safeUnbox(loading) : false;
        long enabledFlags = dirtyFlags & 0x1D0L;
        if (enabledFlags == 0x00 || !isEnabledValue) {
            dataFlagForVisibility = false;
        }

        if(enabledFlags != 0x00) {
            ViewBindingsKt.bindVisibility(this.fab, dataFlagForVisibility);
        }
        // One-time setup done on full invalidation only: the fab click tied to the rv_products id,
        // the refresh listener and the indicator color.
        if((dirtyFlags & 0x100L) != 0x00) {
            ViewBindingsKt.setFabClickListener(this.fab, R.id.rv_products, null);
            this.refreshLayout.setOnRefreshListener(this.refreshHandler);
            this.refreshLayout.setColorSchemeColors(new int[] { ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.point_color01) });
        }
        if((dirtyFlags & 0x188L) != 0x00) {
            ViewBindingsKt.bindVisibility(this.headerView.getRoot(), refreshingState);
        }
        if((dirtyFlags & 0x182L) != 0x00) {
            this.emptyFilterInclude.setEnabledFlag(containsItem);
        }
        // The card receives the model object itself, so only a new model or a full pass (0x180)
        // sends it again.
        if((dirtyFlags & 0x180L) != 0x00) {
            this.emptyFilterInclude.setCardState(listModel);
        }
        if((dirtyFlags & 0x1A0L) != 0x00) {
            ViewBindingsKt.bindVisibility(this.emptyFilterInclude.getRoot(), isFocusedValue);
            ViewBindingsKt.bindVisibility(this.listView, focusVisibility);
        }
        if((dirtyFlags & 0x184L) != 0x00) {
            this.refreshLayout.setRefreshing(loadingState);
        }

        // The includes run their queued work inside this pass, after receiving the values set
        // above.
        executeBindingsOn(this.emptyFilterInclude);
        executeBindingsOn(this.headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.emptyFilterInclude.hasPendingBindings()) {
            return true;
        }

        if (this.headerView.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100;
        }
        // Full invalidation also covers both includes, whose pending work hasPendingBindings
        // checks as well.
        this.emptyFilterInclude.invalidateAll();
        this.headerView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object o, int n2) {
        // Dispatches by registration slot as used in executeBindings: 5 is isFocused (bit 0x20,
        // handled inline), 4 isEnabled, 3 isRefreshing, 2 isLoading and 1 isVisible.
        switch (n) {
            case 5: {
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                return this.onChangeBusyFlag(n2);
            }
            case 3: {
                return this.onChangeRefreshing(n2);
            }
            case 2: {
                return this.onChangeEmptyState(n2);
            }
            case 1: {
                return this.onChangeLoadingFlag(n2);
            }
            case 0: {
                return this.onChangeHasItems(n2);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 50 sets loading and id 115 sets the model, the same ids their setters pass to
        // notifyPropertyChanged. Any other id returns false.
        boolean variableSet = true;
        if (50 == variableId) {
            setLoading((Boolean) variable);
        } else if (115 == variableId) {
            setListModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
