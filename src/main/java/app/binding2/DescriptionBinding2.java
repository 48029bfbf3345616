/*
 * Binding for a layout with no variables and no observables. executeBindings only clears the dirty
 * bits, so this class writes nothing to its views, and setVariable rejects every id. The static
 * map gives tv_description slot 1, so mapBindings can find that view by its id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class DescriptionBinding2 extends BasePlaceholderBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * invalidateAll sets bit 1 and executeBindings clears it; hasPendingBindings reports whether
     * that bit is still set.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.tv_description, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int index) {
        // Nothing is registered, so field changes are never treated as handled.
        return false;
    }

    public DescriptionBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
