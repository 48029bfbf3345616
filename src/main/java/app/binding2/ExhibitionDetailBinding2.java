/*
 * Binds an exhibition detail view model to a screen made of a compose view, a floating button, a
 * keyword menu with a divider, four included layouts and a product list. setState stores the view
 * model; executeBindings reads its observable fields, registers each one under its own local slot,
 * and applies only the values whose dirty bits are set. A change in a watched field comes back
 * through onFieldChange as one dirty bit and a rebind. Clicks on the floating button and the
 * divider come back through ClickHandler into onClick, which sends events to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import callback.ClickHandler;
import app.exhibition.detail4.ExhibitionDetailViewModel;
import exhibition.ExhibitionDetailViewState;
import app.filter.presenter.ExhibitionDetailData;
import app.filter2.FilterAction;
import exhibition.detail.keyword.KeywordItemViewModel;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.v2.presentation.exhibition.detail.view.KeywordMenu;
import ui.search.SearchInputEvent;
import ui.search.SearchViewModel;
import app.model.ViewBindingsKt;

public final class ExhibitionDetailBinding2 extends ExhibitionDetailBinding implements ClickHandler.ClickListener {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 1, 2, 4 and 16 are changes reported by included bindings (local slots 0, 1, 2, 4); 8 is
     * network status, 32 filter visibility, 64 title, 128 compose visibility, 256 keyword menu
     * visibility, 512 sort options, 1024 back-to-top visibility, 2048 the filter model, 4096 the
     * state variable and 8192 a full invalidate.
     */
    public long dirtyFlags;
    /**
     * These two handlers carry source ids 1 and 2, on which onClick dispatches. They are built
     * once and attached only on a pass that has bit 8192 set.
     */
    public final ClickHandler floatingButtonClickListener;
    public final ClickHandler overlayClickListener;

    static {
        // There are eleven binding slots. Root slot 0 holds the toolbar include at slot 6 and the
        // loading include at slot 9; the view at slot 3 holds the keyword include at slot 7 and
        // the filter include at slot 8.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        INCLUDED_LAYOUTS = includedLayouts;
        String[] strArr = {"layout_navigation_toolbar", "layout_loading"};
        includedLayouts.setIncludes(0, strArr, new int[]{6, 9}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading});
        String[] strArr2 = {"layout_exhibition_keyword", "layout_exhibition_filter"};
        includedLayouts.setIncludes(3, strArr2, new int[]{7, 8}, new int[]{R.layout.layout_exhibition_keyword, R.layout.layout_exhibition_filter});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // rv_products has an id but no binding expression; mapBindings finds it by id and stores
        // it in slot 10.
        sparseIntArray.put(R.id.rv_products, 10);
    }

    public ExhibitionDetailBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ExhibitionDetailBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots reach the base constructor in its own parameter order, not in slot order: slot
        // 2 is the compose view, 1 the floating button, 9 the loading include, 6 the toolbar
        // include, 8 the filter include, 7 the keyword include and 10 the list.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (ComposeView) bindings[2], (FloatingActionButton) bindings[1], (NetworkImageBinding) bindings[9], (ToolbarBinding4) bindings[6], (KeywordMenu) bindings[5], (LinearHostBinding) bindings[8], (ListFooterBinding2) bindings[7], (LinearLayoutCompat) bindings[3], (RecyclerView) bindings[10], (View) bindings[4]);
        // This -1 is overwritten with 8192 by the invalidateAll call at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        this.layout.setTag(null);
        this.composeView.setTag(null);
        this.fab.setTag(null);
        ViewDataBinding viewDataBinding = this.contentView;
        if (viewDataBinding != null) {
            // Each included binding is made a child of this binding, so its rebind requests are
            // routed through this one.
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.exhibitionToolbarView;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.exhibitionKeywordMenu.setTag(null);
        ViewDataBinding viewDataBinding3 = this.sectionView;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ViewDataBinding viewDataBinding4 = this.bannerView;
        if (viewDataBinding4 != null) {
            setContainedBinding(viewDataBinding4);
        }
        this.chipGroup.setTag(null);
        this.divider.setTag(null);
        setRootTag(view);
        // The floating button later gets source 1 and the divider gets source 2; both are attached
        // in executeBindings.
        this.floatingButtonClickListener = new ClickHandler(this, 1);
        this.overlayClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is forwarded to each of the four included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.exhibitionToolbarView.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
        this.sectionView.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.binding2.ExhibitionDetailBinding
    public final void setState(ExhibitionDetailViewModel exhibitionDetailViewModel) {
        this.mState = exhibitionDetailViewModel;
        synchronized (this) {
            // Bit 4096 appears in every read mask except the listener block (8192 only), so a new
            // view model re-reads every value.
            this.dirtyFlags |= 4096;
        }
        // 115 is the variable id that setVariable maps to setState.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change arriving during this
            // pass sets bits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExhibitionDetailViewModel viewModel = this.mState;
        boolean composeVisible = false;
        NetworkStatus networkStatus;
        boolean filterVisible;
        String title;
        boolean keywordMenuVisible;
        ExhibitionDetailData filterItem;
        KeywordItemViewModel keywordItem;
        List keywords;
        boolean floatingButtonVisible;
        // 0x3fe8 is the union of every value bit plus 4096 and 8192. If none is set, all values
        // keep their defaults, and because each apply step below tests the same mask as its read
        // step, none of the defaults reaches a view.
        if ((0x3fe8L & dirty) != 0L) {
            // Example: a status change sets bit 8; 0x3008 & 8 is nonzero, so the status is re-read
            // and later given to the content include, while the other read branches are skipped.
            if ((dirty & 0x3008L) != 0L) {
                ObservableField statusField;
                if (viewModel != null) {
                    statusField = viewModel.getNetworkStatus();
                } else {
                    statusField = null;
                }
                // Ties slot 3 to the field the view model holds now, so onFieldChange case 3 fires
                // when it changes; with a null field, no field is watched through that slot.
                updateRegistration(3, statusField);
                if (statusField != null) {
                    networkStatus = (NetworkStatus) statusField.get();
                } else {
                    networkStatus = null;
                }
            } else {
                networkStatus = null;
            }
            // 0x31e0 groups the four values read from viewState (bits 32, 64, 128, 256); viewState
            // is looked up once for all four.
            if ((0x31e0L & dirty) != 0L) {
                ExhibitionDetailViewState viewState;
                if (viewModel != null) {
                    viewState = viewModel.viewState;
                } else {
                    viewState = null;
                }
                if ((dirty & 0x3020L) != 0L) {
                    ObservableBoolean filterVisibleField;
                    if (viewState != null) {
                        filterVisibleField = viewState.filterVisible;
                    } else {
                        filterVisibleField = null;
                    }
                    updateRegistration(5, filterVisibleField);
                    if (filterVisibleField != null) {
                        filterVisible = filterVisibleField.get();
                    } else {
                        filterVisible = false;
                    }
                } else {
                    filterVisible = false;
                }
                if ((dirty & 0x3040L) != 0L) {
                    ObservableField titleField;
                    if (viewState != null) {
                        titleField = viewState.title;
                    } else {
                        titleField = null;
                    }
                    updateRegistration(6, titleField);
                    // Example: after only the title changes, dirty is 0x40, so among the viewState
                    // reads only this one runs, and setTitle is the only step applied below.
                    if (titleField != null) {
                        title = (String) titleField.get();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
                if ((dirty & 0x3080L) != 0L) {
                    ObservableBoolean composeVisibleField;
                    if (viewState != null) {
                        composeVisibleField = viewState.composeVisible;
                    } else {
                        composeVisibleField = null;
                    }
                    updateRegistration(7, composeVisibleField);
                    if (composeVisibleField != null) {
                        composeVisible = composeVisibleField.get();
                    } else {
                        composeVisible = false;
                    }
                } else {
                    composeVisible = false;
                }
                if ((dirty & 0x3100L) != 0L) {
                    ObservableBoolean keywordMenuVisibleField;
                    if (viewState != null) {
                        keywordMenuVisibleField = viewState.keywordMenuVisible;
                    } else {
                        keywordMenuVisibleField = null;
                    }
                    updateRegistration(8, keywordMenuVisibleField);
                    if (keywordMenuVisibleField != null) {
                        keywordMenuVisible = keywordMenuVisibleField.get();
                    } else {
                        keywordMenuVisible = false;
                    }
                } else {
                    keywordMenuVisible = false;
                }
            } else {
                keywordMenuVisible = false;
                filterVisible = false;
                composeVisible = false;
                title = null;
            }
            // The sort options object is passed whole to the section include's setModel below.
            if ((dirty & 0x3200L) != 0L) {
                ObservableField filterField;
                if (viewModel != null) {
                    filterField = viewModel.getSortOptions();
                } else {
                    filterField = null;
                }
                updateRegistration(9, filterField);
                if (filterField != null) {
                    filterItem = (ExhibitionDetailData) filterField.get();
                } else {
                    filterItem = null;
                }
            } else {
                filterItem = null;
            }
            // The filter model gives both the keyword item for the banner include and its keyword
            // list for the keyword menu; a null item gives a null list.
            if ((dirty & 0x3800L) != 0L) {
                ObservableField keywordField;
                if (viewModel != null) {
                    keywordField = viewModel.getFilterModel();
                } else {
                    keywordField = null;
                }
                updateRegistration(11, keywordField);
                if (keywordField != null) {
                    keywordItem = (KeywordItemViewModel) keywordField.get();
                } else {
                    keywordItem = null;
                }
                keywords = keywordItem != null ? keywordItem.keywords : null;
            } else {
                keywordItem = null;
                keywords = null;
            }
            // The floating (back-to-top) button visibility comes from the view state the screen sets while scrolling.
            if ((dirty & 0x3400L) != 0L) {
                // viewState is fetched again here because bit 1024 is not part of the 0x31e0
                // group.
                ExhibitionDetailViewState uiState;
                if (viewModel != null) {
                    uiState = viewModel.viewState;
                } else {
                    uiState = null;
                }
                ObservableBoolean buttonVisibleField;
                if (uiState != null) {
                    buttonVisibleField = uiState.showBackToTop;
                } else {
                    buttonVisibleField = null;
                }
                updateRegistration(10, buttonVisibleField);
                if (buttonVisibleField != null) {
                    floatingButtonVisible = buttonVisibleField.get();
                } else {
                    floatingButtonVisible = false;
                }
            } else {
                floatingButtonVisible = false;
            }
        } else {
            floatingButtonVisible = false;
            keywordMenuVisible = false;
            filterVisible = false;
            networkStatus = null;
            title = null;
            filterItem = null;
            keywordItem = null;
            keywords = null;
        }
        // Visibility goes through ViewBindingsKt.setVisible with the value read under the same
        // mask.
        if ((0x3080L & dirty) != 0L) {
            ViewBindingsKt.setVisible(this.composeView, composeVisible);
        }
        // Only a full invalidate (8192) reaches this block, so the listeners and the toolbar's
        // enabled state are set then and not on every state change.
        if ((0x2000L & dirty) != 0L) {
            this.fab.setOnClickListener(this.floatingButtonClickListener);
            this.exhibitionToolbarView.setEnabled(Boolean.TRUE); // the toolbar's icons (back included) shown
            this.divider.setOnClickListener(this.overlayClickListener);
        }
        if ((dirty & 0x3400L) != 0L) {
            ViewBindingsKt.setVisible(this.fab, floatingButtonVisible);
        }
        if ((dirty & 0x3008L) != 0L) {
            this.contentView.setNetworkStatus(networkStatus);
        }
        if ((dirty & 0x3040L) != 0L) {
            this.exhibitionToolbarView.setTitle(title);
        }
        // The keyword menu and the banner include are refreshed together from the single filter
        // model read.
        if ((dirty & 0x3800L) != 0L) {
            this.exhibitionKeywordMenu.setViewModel(keywords);
            this.bannerView.setItem(keywordItem);
        }
        // The divider follows the keyword menu's visibility; with no view state, both are hidden.
        if ((dirty & 0x3100L) != 0L) {
            ViewBindingsKt.setVisible(this.exhibitionKeywordMenu, keywordMenuVisible);
            ViewBindingsKt.setVisible(this.divider, keywordMenuVisible);
        }
        if ((dirty & 0x3200L) != 0L) {
            this.sectionView.setModel(filterItem);
        }
        if ((dirty & 0x3020L) != 0L) {
            // Visibility is set on the filter include's root view, not on a view of this layout.
            ViewBindingsKt.setVisible(this.sectionView.getRoot(), filterVisible);
        }
        // Each include's own pending work runs on every pass, so changes only the includes
        // observed (bits 1, 2, 4, 16) still apply, although no test here reads those bits.
        executeBindingsOn(this.exhibitionToolbarView);
        executeBindingsOn(this.bannerView);
        executeBindingsOn(this.sectionView);
        executeBindingsOn(this.contentView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Returns at the first hit: this binding's own flags, then the toolbar, banner, section
        // and content includes.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.exhibitionToolbarView.hasPendingBindings()) {
            return true;
        }
        if (this.bannerView.hasPendingBindings()) {
            return true;
        }
        if (this.sectionView.hasPendingBindings()) {
            return true;
        }
        return this.contentView.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8192 rather than OR-ing it; 8192 alone passes every mask, since each mask
            // contains 0x2000, so the next pass rebinds all values and attaches the listeners.
            this.dirtyFlags = 8192L;
        }
        this.exhibitionToolbarView.invalidateAll();
        this.bannerView.invalidateAll();
        this.sectionView.invalidateAll();
        this.contentView.invalidateAll();
        requestRebind();
    }

    @Override // callback.ClickHandler.ClickListener
    public final void onClick(int sourceId) {
        // Source 1 (the floating button) sends SearchInputEvent.Cancel to the view model; with no
        // view model set, the click does nothing.
        if (sourceId == 1) {
            ExhibitionDetailViewModel exhibitionDetailViewModel = this.mState;
            if (exhibitionDetailViewModel != null) {
                exhibitionDetailViewModel.sendEvent(SearchInputEvent.Cancel.INSTANCE);
                return;
            }
            return;
        }
        // Source 2 (the divider) toggles the keyword item's expanded flag and reports the new
        // value. Example: false becomes true and VisibilityChanged(true) is sent. A missing view
        // model, field or item makes the click a no-op.
        if (sourceId == 2) {
            ExhibitionDetailViewModel exhibitionDetailViewModel2 = this.mState;
            if (exhibitionDetailViewModel2 != null) {
                ObservableField keywordField = exhibitionDetailViewModel2.getFilterModel();
                if (keywordField != null) {
                    KeywordItemViewModel keywordItem = (KeywordItemViewModel) keywordField.get();
                    if (keywordItem != null) {
                        ObservableBoolean observableBoolean = keywordItem.expanded;
                        observableBoolean.set(!observableBoolean.get());
                        keywordItem.eventNotifier.sendEvent(new FilterAction.VisibilityChanged(observableBoolean.get()));
                    }
                }
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local slot ids match the updateRegistration calls in executeBindings. Each case
        // casts the object only to name it, then sets the bit 2 to the power of the slot id when
        // fieldId is 0.
        switch (localFieldId) {
            case 0: {
                ListFooterBinding2 keywordBinding = (ListFooterBinding2) object;
                return onChangeBit1(fieldId);
            }
            case 1: {
                ToolbarBinding4 toolbarBinding = (ToolbarBinding4) object;
                return onChangeBit2(fieldId);
            }
            case 2: {
                NetworkImageBinding loadingBinding = (NetworkImageBinding) object;
                return onChangeBit3(fieldId);
            }
            case 3: {
                ObservableField field = (ObservableField) object;
                return onChangeBit4(fieldId);
            }
            case 4: {
                LinearHostBinding filterBinding = (LinearHostBinding) object;
                return onChangeBit5(fieldId);
            }
            case 5: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeBit6(fieldId);
            }
            case 6: {
                ObservableField field = (ObservableField) object;
                return onChangeBit7(fieldId);
            }
            case 7: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeBit8(fieldId);
            }
            case 8: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeBit9(fieldId);
            }
            case 9: {
                ObservableField field = (ObservableField) object;
                return onChangeBit10(fieldId);
            }
            case 10: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeBit11(fieldId);
            }
            case 11: {
                ObservableField field = (ObservableField) object;
                // Slot 11, the filter model, follows the same rule inline: field id 0 sets bit
                // 2048.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2048;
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
     * onChangeBitN sets bit 2 to the power N - 1, the bit for local slot N - 1. Only field id 0, a
     * change of the whole value, counts; any other id returns false and causes no rebind. This one
     * is slot 0, the keyword include.
     */
    public final boolean onChangeBit1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, the sort options field: bit 512.
     */
    public final boolean onChangeBit10(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, the back-to-top flag: bit 1024.
     */
    public final boolean onChangeBit11(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the toolbar include: bit 2.
     */
    public final boolean onChangeBit2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the loading include: bit 4.
     */
    public final boolean onChangeBit3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the network status field: bit 8.
     */
    public final boolean onChangeBit4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the filter include: bit 16.
     */
    public final boolean onChangeBit5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, the filter visibility flag: bit 32.
     */
    public final boolean onChangeBit6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, the title field: bit 64.
     */
    public final boolean onChangeBit7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, the compose visibility flag: bit 128.
     */
    public final boolean onChangeBit8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, the keyword menu visibility flag: bit 256.
     */
    public final boolean onChangeBit9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id accepted; any other id returns false.
        if (115 == variableId) {
            setState((ExhibitionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
