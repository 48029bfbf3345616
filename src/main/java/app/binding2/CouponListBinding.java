/*
 * Concrete binding over ActionButtonsBinding that binds no variables: invalidateAll marks it dirty
 * and asks for a rebind, executeBindings only clears the flag, and hasPendingBindings reports
 * whether that flag is set. The static block registers three view ids under indexes 1 to 3.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class CouponListBinding extends ActionButtonsBinding {
    // Maps view ids to their binding indexes.
    public static final SparseIntArray idMap = new SparseIntArray();

    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; hasPendingBindings then returns true
            // until executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No views are updated here; clearing the flag is the whole rebind.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    public CouponListBinding(DataBindingComponent f, View view, AppCompatButton appCompatButton, LinearLayoutCompat linearLayoutCompat) {
        super(f, view, appCompatButton, linearLayoutCompat);
    }

    static {
        idMap.put(R.id.cl_title_layout, 1);
        idMap.put(R.id.btn_close, 2);
        idMap.put(R.id.coupon_list, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
