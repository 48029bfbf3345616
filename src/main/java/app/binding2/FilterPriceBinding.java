/*
 * Binds a SearchViewModel and an enabled flag to a card that includes two nested layouts. The
 * constructor registers home31 and detailMo31 as contained bindings, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both. On each pass the
 * selected item read from the model's ObservableField goes to home31, whose root visibility
 * follows whether an item exists. The model itself goes to detailMo31.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import quickfilter.FilterTypedItem;
import ui.search.SearchViewModel;

public final class FilterPriceBinding extends BaseCardBinding {

    /**
     * Describes the includes for this layout: the root at slot 0 contains the two included
     * layouts, which map into slots 1 and 2 of the bindings array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    /**
     * Dirty bits: 0x2 selected item changed, 0x8 card state set, 0x10 enabled flag set, 0x20 full
     * invalidation; 0x1 and 0x4 come from the field-change callbacks for slots 0 and 2.
     */
    public long mDirtyFlags;

    static {
        String[] includeLayouts = {"layout_search_result_highly_price_filter", "layout_search_filter_empty_item"};
        sIncludes.setIncludes(0, includeLayouts, new int[]{1, 2}, new int[]{R.layout.layout_search_result_highly_price_filter, R.layout.layout_search_filter_empty_item});
    }

    public FilterPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            SelectableItemBinding5 headerView, ActionButtonBinding2 footerView, ConstraintLayout layout) {
        super(bindingComponent, root, headerView, footerView, layout);
    }

    /** Binds an inflated layout_search_filter_empty_2 (the binder mapper's entry). */
    public FilterPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0 and the two included bindings at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private FilterPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SelectableItemBinding5) bindings[1], (ActionButtonBinding2) bindings[2],
                (ConstraintLayout) bindings[0]);
        setContainedBinding(this.home31);
        setContainedBinding(this.detailMo31);
        // Clears the mapped binding tag from home32; setRootTag then stores this binding on the
        // root view.
        this.home32.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner fragmentLifecycleOwner) {
        super.setLifecycleOwner(fragmentLifecycleOwner);
        this.home31.setLifecycleOwner(fragmentLifecycleOwner);
        this.detailMo31.setLifecycleOwner(fragmentLifecycleOwner);
    }

    @Override
    public final void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setCardState(SearchViewModel cardState) {
        this.cardState = cardState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean markFilterDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean CardStatePriceDatabindingObservableField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchViewModel cardState = this.cardState;
        Boolean enabledFlag = this.enabledFlag;
        // 0x2a combines the selected-item (0x2), card-state (0x8) and invalidation (0x20) bits.
        // Example: a new selection alone gives 0x2, which rebinds home31's item and visibility but
        // skips setViewModel (mask 0x28) and the enabled visibility (mask 0x30).
        long priceDirty = dirtyFlags & 0x2aL;
        boolean hasPriceFilter = false;
        FilterTypedItem filterItem = null;
        if (priceDirty != 0) {
            ObservableField cardStatePrice;
            if (cardState != null) {
                cardStatePrice = cardState.getSelectedItem();
            } else {
                cardStatePrice = null;
            }
            // Slot 1 follows the selected-item field, so a new selection calls onFieldChange with
            // localFieldId 1; a null model unregisters the slot.
            updateRegistration(1, cardStatePrice);
            if (cardStatePrice != null) {
                // The field's value is cast to FilterTypedItem; a null value leaves hasPriceFilter
                // false.
                filterItem = (FilterTypedItem) cardStatePrice.get();
            }
            if (filterItem != null) {
                hasPriceFilter = true;
            }
        }
        long enabledDirty = dirtyFlags & 0x30L;
        if (priceDirty != 0) {
            this.home31.setItem(filterItem);
            ViewBindingsKt.bindVisibility(this.home31.getRoot(), hasPriceFilter);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.detailMo31.setViewModel(cardState);
        }
        if (enabledDirty != 0) {
            // The Boolean object is passed unchanged, so a null flag reaches bindVisibility as
            // null.
            ViewBindingsKt.bindVisibility(this.home32, enabledFlag);
        }
        // Runs the included bindings' pending work in the same pass, after the values above have
        // been handed to them.
        executeBindingsOn(this.home31);
        executeBindingsOn(this.detailMo31);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.home31.hasPendingBindings()) {
            return true;
        }
        if (this.detailMo31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit, which every mask in executeBindings includes, then
            // invalidates both included bindings.
            mDirtyFlags = 32L;
        }
        this.home31.invalidateAll();
        this.detailMo31.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markFilterDirty(fieldId);
            case 1:
                return CardStatePriceDatabindingObservableField(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setEnabledFlag((Boolean) variable);
        } else if (115 == variableId) {
            setCardState((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
