/*
 * Binding with no variables whose layout's title view is located by id. executeBindings only
 * clears the pending bit that invalidateAll sets, so a rebind changes nothing in the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class TitleBinding8 extends BaseBinding2 {

    /**
     * Only invalidateAll sets this, and it sets bit 1.
     */
    public long dirtyFlags;

    public TitleBinding8(Object parent, View root, int index) {
        super(parent, root, index);
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int variableId) {
        // No observable fields exist, so field changes are never handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Maps layout view ids to their binding index.
    public static final SparseIntArray viewFlags = new SparseIntArray();

    static {
        viewFlags.put(R.id.tv_title, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
