/*
 * Placeholder binding with no variables or observed fields. invalidateAll sets bit 1 and schedules
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether that clear is still
 * due.
 */
package app.binding2;

import android.view.View;

public final class PlaceholderBinding2 extends BasePlaceholderBinding {
    /**
     * Holds only 0 or 1: invalidateAll writes 1 and executeBindings writes 0.
     */
    public long dirtyFlags;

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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int index2) {
        // No local fields are registered, so nothing observed can request a rebind.
        return false;
    }

    public PlaceholderBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
