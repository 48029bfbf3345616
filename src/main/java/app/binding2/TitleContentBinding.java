/*
 * Binding for a layout with title, content and next views that binds no variables. Its single
 * dirty bit only tracks whether a rebind was requested, and executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class TitleContentBinding extends BaseBinding2 {
    /**
     * Maps the tv_title, tv_content and tv_next view ids to indices 1, 2 and 3 of a view-mapping
     * result.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sparseIds.put(R.id.tv_title, 1);
        sparseIds.put(R.id.tv_content, 2);
        sparseIds.put(R.id.tv_next, 3);
    }

    public TitleContentBinding(Object obj, View view, int i) {
        super(obj, view, i);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 1 only makes hasPendingBindings true until executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable is registered, so every field change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
