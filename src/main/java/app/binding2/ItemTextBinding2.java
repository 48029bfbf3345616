/*
 * A binding with no variables or observed fields. It keeps a single dirty bit so the data binding
 * rebind cycle can finish, and executeBindings has nothing to write.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class ItemTextBinding2 extends BasePlaceholderBinding {

    public long dirtyFlags;
    /**
     * Maps the title, content and next text view ids to slots 1 to 3, filled in by the static
     * block below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ItemTextBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until executeBindings clears it; no field change
            // ever sets it again, because onFieldChange always returns false.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
