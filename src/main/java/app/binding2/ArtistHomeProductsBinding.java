/*
 * Binds an artist's product list screen, with a floating action button and three included
 * sub-layouts, to an ArtistProductViewModel. Each observable the screen reads sets its own bit in
 * mDirtyFlags through onFieldChange, setItem sets the item bit, and invalidateAll sets a
 * full-rebind bit that every binding mask contains. executeBindings takes and clears those bits
 * under the lock, reads only the observables whose masks match, re-registers listeners on them,
 * and pushes the results into the fab and the included bindings before running their own pending
 * work. A fab click is routed through ClickHandler to onClick, which acts on the current item.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.artist4.ArtistProductViewModel;
import artistproduct.ArtistProductFlags;
import artist.state.ArtistAction;
import callback.ClickHandler;
import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.R;
import app.filter.presenter.ExhibitionDetailData;
import app.model.ViewBindingsKt;

public final class ArtistHomeProductsBinding extends AbstractFabListBinding implements ClickHandler.ClickListener {

    /**
     * Eight binding slots: the layout in slot 1 includes the loading footer at slot 4, and the
     * layout in slot 2 includes the search bar and quick filter layouts at slots 5 and 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[] {"layout_list_footer_loading"}, new int[] {4}, new int[] {R.layout.layout_list_footer_loading});
        sIncludes.setIncludes(2, new String[] {"layout_artist_home_product_search", "layout_quick_filter"}, new int[] {5, 6}, new int[] {R.layout.layout_artist_home_product_search, R.layout.layout_quick_filter});
        sViewsWithIds = new SparseIntArray();
        // The product RecyclerView is found by view id rather than by tag and lands in slot 7.
        sViewsWithIds.put(R.id.rv_product, 7);
    }
    /**
     * Bits: 0x1 loading footer, 0x2 quick filter visibility, 0x4 footer visibility, 0x8 quick
     * filter header, 0x10 quick filter view model, 0x20 search bar, 0x40 fab visibility, 0x80
     * item, 0x100 full rebind. The starting all-ones value is replaced by 0x100 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final ClickHandler mClickListener;

    public ArtistHomeProductsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns the eight views and included bindings
        // at the slots that sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ArtistHomeProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3, 5, 4, 6 and 7 become the container, the fab, the three included bindings and
        // the list held by the base class; slots 0 and 1 are plain layouts used only here.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (SearchBarBinding) bindings[5]
            , (EmptyBinding2) bindings[4]
            , (HeaderViewModelBinding) bindings[6]
            , (RecyclerView) bindings[7]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.container.setTag(null);
        this.fab.setTag(null);
        // Registering each included binding as contained makes it part of this binding's rebind
        // cycle.
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        if (this.empty != null) {
            setContainedBinding(this.empty);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mClickListener = new ClickHandler(this, 1);
        // mClickListener has to exist before this call, because the full rebind it schedules
        // attaches that listener to the fab.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x100 alone is enough, because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so a full refresh also rebuilds their
        // content.
        toolbar.invalidateAll();
        header.invalidateAll();
        empty.invalidateAll();
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own bits are checked first; the included bindings are asked only when
        // none are set.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included bindings follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case maps a change on
        // that observable to its dirty bit. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 : {
                EmptyBinding2 loadingFooter = (EmptyBinding2) object;
                return onChangeLoadingFooterViewModel(fieldId);
            }
            case 1 : {
                ObservableBoolean quickFilterVisible = (ObservableBoolean) object;
                return onChangeQuickFilterState(fieldId);
            }
            case 2 : {
                ObservableBoolean footerVisible = (ObservableBoolean) object;
                return onChangeFooterVisible(fieldId);
            }
            case 3 : {
                ObservableField quickFilter = (ObservableField) object;
                return onChangeQuickFilter(fieldId);
            }
            case 4 : {
                HeaderViewModelBinding quickFilterBinding = (HeaderViewModelBinding) object;
                return onChangeQuickFilterViewModel(fieldId);
            }
            case 5 : {
                SearchBarBinding searchBar = (SearchBarBinding) object;
                return onChangeSearchBarViewModel(fieldId);
            }
            case 6 : {
                ObservableBoolean imageFilterFabVisible = (ObservableBoolean) object;
                // Only field id 0 marks the fab visibility bit 0x40; any other id falls through to
                // return false, so no rebind follows.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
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
     * Same pattern in each onChange method: field id 0 sets this observable's bit and reports a
     * change, and any other id is ignored.
     */
    public final boolean onChangeSearchBarViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeLoadingFooterViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeQuickFilterViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeQuickFilter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeQuickFilterState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeFooterVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits inside the lock means a change that arrives while bindings
        // run sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // item may be null; every value read below then falls back to null or false.
        ArtistProductViewModel item = mItem;
        boolean imageFilterFabVisible = false;
        ExhibitionDetailData quickFilterState;
        boolean quickFilterVisible;
        boolean footerVisible;
        // 0x1ce is every bit whose value is read from item; when none is set nothing is read, and
        // the locals keep their defaults.
        if ((0x1ceL & dirtyFlags) != 0L) {
            // 0x188 combines the full, item and quick filter header bits.
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField quickFilter;
                if (item != null) {
                    // The quick filter header the load result sets (the view model's sortOption).
                    quickFilter = item.getSortOption();
                } else {
                    quickFilter = null;
                }
                // Re-registering slot 3 moves the listener to the current sortOption field, or
                // drops it when item is null, so the new item's field is watched instead of the
                // old one's.
                updateRegistration(3, quickFilter);
                if (quickFilter != null) {
                    quickFilterState = (ExhibitionDetailData) quickFilter.get();
                } else {
                    quickFilterState = null;
                }
            } else {
                quickFilterState = null;
            }
            // 0x1c6 groups the bits whose values come from item.flags.
            if ((0x1c6L & dirtyFlags) != 0L) {
                ArtistProductFlags flags;
                if (item != null) {
                    flags = item.flags;
                } else {
                    flags = null;
                }
                // Example: if only the footer visibility field changed, the bits are 0x4, so this
                // block is skipped and only the 0x184 block below reads a value.
                if ((dirtyFlags & 0x182L) != 0L) {
                    ObservableBoolean quickFilterVisibleField;
                    if (flags != null) {
                        quickFilterVisibleField = (ObservableBoolean) flags.quickFilterVisible;
                    } else {
                        quickFilterVisibleField = null;
                    }
                    updateRegistration(1, quickFilterVisibleField);
                    if (quickFilterVisibleField != null) {
                        quickFilterVisible = quickFilterVisibleField.get();
                    } else {
                        quickFilterVisible = false;
                    }
                } else {
                    quickFilterVisible = false;
                }
                if ((dirtyFlags & 0x184L) != 0L) {
                    ObservableBoolean footerVisibleField;
                    if (flags != null) {
                        footerVisibleField = (ObservableBoolean) flags.footerVisible;
                    } else {
                        footerVisibleField = null;
                    }
                    updateRegistration(2, footerVisibleField);
                    if (footerVisibleField != null) {
                        footerVisible = footerVisibleField.get();
                    } else {
                        footerVisible = false;
                    }
                } else {
                    footerVisible = false;
                }
                // imageFilterFabVisible keeps its false default when flags or the field is null.
                if ((dirtyFlags & 0x1c0L) != 0L) {
                    ObservableBoolean imageFilterFabVisibleField = flags != null ? (ObservableBoolean) flags.imageFilterFabVisible : null;
                    updateRegistration(6, imageFilterFabVisibleField);
                    if (imageFilterFabVisibleField != null) {
                        imageFilterFabVisible = imageFilterFabVisibleField.get();
                    }
                }
            } else {
                quickFilterVisible = false;
                footerVisible = false;
            }
        } else {
            quickFilterVisible = false;
            footerVisible = false;
            quickFilterState = null;
        }
        // The click listener is attached only on a full rebind, since it does not depend on the
        // item.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.fab.setOnClickListener(mClickListener);
        }
        // With no item, or no flags, the fab receives false.
        if ((dirtyFlags & 0x1c0L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(fab, imageFilterFabVisible);
        }
        // The header receives the whole item whenever the item is replaced or everything is
        // rebuilt.
        if ((0x180L & dirtyFlags) != 0L) {
            header.setViewModel(item);
        }
        // Continuing the example, bits 0x4 reach only this call, so a footer visibility change
        // updates just the toolbar root's visibility.
        if ((0x184L & dirtyFlags) != 0L) {
            ViewBindingsKt.bindVisibility(toolbar.getRoot(), footerVisible);
        }
        // Using the same 0x188 mask as the read keeps the null default from being pushed when the
        // header field was not read.
        if ((dirtyFlags & 0x188L) != 0L) {
            this.empty.setViewModel(quickFilterState);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            ViewBindingsKt.bindVisibility(this.empty.getRoot(), quickFilterVisible);
        }
        // The included bindings run their own pending work last, after receiving the new values
        // above.
        executeBindingsOn(toolbar);
        executeBindingsOn(header);
        executeBindingsOn(this.empty);
    }

    // fab click: sends a reset action to the view model
    @Override
    public final void onClick(int sourceId) {
        // sourceId is ignored because only one click source, id 1, is wired; with no item set the
        // click does nothing.
        BaseEventViewModel eventHandler = mItem;
        if (eventHandler != null) {
            eventHandler.onEntityUpdated(ArtistAction.Reset.INSTANCE);
        }
    }

    @Override
    public final void setItem(ArtistProductViewModel item) {
        this.mItem = item;
        // 0x80 alone selects all the item-dependent reads, since every mask that reads from item
        // contains it.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of variable id 124, the same id setVariable accepts.
        notifyPropertyChanged(124);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false and leaves the binding unchanged.
        if (124 == variableId) {
            setItem((ArtistProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
