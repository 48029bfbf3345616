/*
 * Concrete binding for a discounted-price list that hands a RecyclerView, a divider and a
 * total-price text to RecyclerBindingBase. It has no bound expressions, so its binding cycle only
 * tracks a dirty flag. invalidateAll sets the flag and schedules a rebind, and executeBindings
 * clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

public final class DiscountedPriceBinding extends RecyclerBindingBase {
    public static final SparseIntArray viewIdMap;

    /**
     * Zero means no bindings are pending, and invalidateAll sets it to 1. This class reads and
     * writes it only inside synchronized(this) blocks.
     */
    public long dirtyFlags;

    // Maps view ids to their binding indexes
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 1);
        sparseIntArray.put(R.id.divider, 2);
        sparseIntArray.put(R.id.tv_total_discounted_price_title, 3);
        sparseIntArray.put(R.id.tv_total_discounted_price, 4);
    }

    public DiscountedPriceBinding(View root, View divider, AppCompatTextView totalTextView, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(root, divider, totalTextView, bindingComponent, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only marks them clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // Runs after the lock is released and the flag is set, so the scheduled rebind sees
        // pending work and hasPendingBindings reports true until then.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
