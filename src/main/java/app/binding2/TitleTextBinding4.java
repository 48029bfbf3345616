/*
 * Binding with no variables whose dirty bits only track a pending bind. invalidateAll sets bit 2
 * and schedules a rebind, and executeBindings clears all bits; no field change ever marks it
 * dirty.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class TitleTextBinding4 extends androidx.databinding.ViewDataBinding {
    /**
     * Maps the tv_title id to binding slot 1.
     */
    public static final SparseIntArray TITLE_IDS;
    public long dirtyFlags;

    public TitleTextBinding4(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only value written here; hasPendingBindings treats any nonzero value as
            // pending.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int index2) {
        // Nothing is observed, so this always returns false and requests no rebind.
        return false;
    }

    static {
        TITLE_IDS = new SparseIntArray();
        TITLE_IDS.put(R.id.tv_title, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
