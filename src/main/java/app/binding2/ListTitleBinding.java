/*
 * Keeps a list scrolled to the selected entry of a CheckoutSummaryState and adds spacing between
 * its items. The selected item is an observable field watched in slot 0. A change to it, a new
 * state or invalidateAll each set a bit, and executeBindings then looks the selection up in the
 * state's items and smooth-scrolls to that index. The spacing decoration is added only on
 * invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import amountselect.CheckoutSummaryState;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import app.product.option3.LayoutStyle;

public final class ListTitleBinding extends RecyclerBinding2 {
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
    }

    /**
     * Bit 1 means selectedItem changed, bit 2 a new state, bit 4 invalidateAll; it is only touched
     * under this object's lock.
     */
    public long dirtyFlags;

    public ListTitleBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView recyclerView) {
        super(component, root, recyclerView);
    }

    /** Binds an inflated layout_gift_card_checkout_card_price_selector (the binder mapper's entry). */
    public ListTitleBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Three slots: the root, the list and the title, which the id table places in slot 2.
        this(component, root, mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    private ListTitleBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The public view constructor does not invalidate; this path clears the tags and
        // invalidates, so the first pass both scrolls and adds the spacing.
        this(component, root, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(CheckoutSummaryState viewModel) {
        this.viewModel = viewModel;
        synchronized((Object)this) {
            this.dirtyFlags |= (long)2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized((Object)this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckoutSummaryState viewModel = ListTitleBinding.this.viewModel;
        int smoothScrollToPosition = 0;
        // Mask 7 matches any of the three bits.
        if ((dirtyFlags & 7) != 0) {
            LayoutStyle layoutStyle = null;
            ObservableField layoutStyleField = null;
            if (viewModel != null) {
                layoutStyleField = viewModel.selectedItem;
            }
            // Points slot 0 at the current state's field, so a later selection returns through
            // onFieldChange as bit 1.
            updateRegistration(0, layoutStyleField);
            if (layoutStyleField != null) {
                layoutStyle = (LayoutStyle) layoutStyleField.get();
            }
            // Example: items [A, B, C] with C selected give index 2. With no state or no selection
            // the index stays 0, so the list goes to its first item.
            if (layoutStyle != null) {
                smoothScrollToPosition = viewModel.items.indexOf(layoutStyle);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            ViewBindingsKt.smoothScrollToPosition(recyclerView, smoothScrollToPosition, 2.0F);
        }
        // Only invalidateAll sets bit 4, so new states or selections do not add another
        // decoration.
        if ((dirtyFlags & 4) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_6);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, dimension);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized((Object)this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized((Object)this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        // Only slot 0 with fieldId 0 counts; it marks bit 1 for the next pass.
        if (index == 0) {
            if (fieldId == 0) {
                synchronized((Object)this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            // Only id 115, the one setViewModel reports, is accepted.
            setViewModel((CheckoutSummaryState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
