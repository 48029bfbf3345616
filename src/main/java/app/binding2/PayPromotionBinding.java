/*
 * Concrete binding for a layout with a title, a promotion list and an OK button that binds no
 * variables. executeBindings only clears the bit set by invalidateAll, and no observable or
 * variable can mark the binding dirty again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

public final class PayPromotionBinding extends ButtonRecyclerBinding2 {

    /**
     * Maps layout view ids to binding indices 1 to 3.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.tv_title, 1);
        idToIndex.put(R.id.rv_pay_promotion, 2);
        idToIndex.put(R.id.btn_ok, 3);
    }
    public long dirtyFlags;

    public PayPromotionBinding(DataBindingComponent _bindingComponent, View _root, AppCompatButton button, RecyclerView list) {
        super(_bindingComponent, _root, button, list);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only clears pending work, and
            // hasPendingBindings then reports false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 keeps hasPendingBindings true until the requested rebind runs
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observables are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
