/*
 * Binding with no variables and no expressions. invalidateAll sets one dirty bit, so
 * hasPendingBindings reports work until executeBindings clears it, and that pass changes no view.
 */
package app.binding2;

import android.view.View;

public final class PlaceholderBinding4 extends BaseBinding2 {
    public long dirtyFlags;

    public PlaceholderBinding4(Object obj, View view, int i) {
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
            // Any non-zero value would do; 1 only keeps hasPendingBindings true until the next
            // pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
