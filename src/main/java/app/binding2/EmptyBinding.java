/*
 * Binding with no variables or views to update. invalidateAll marks it dirty and requests a
 * rebind, and executeBindings only clears the flag, so hasPendingBindings turns false after one
 * pass.
 */
package app.binding2;

import android.view.View;

public final class EmptyBinding extends BaseBinding {

    public long dirtyFlags;

    public EmptyBinding(Object o, View view, int i) {
        super(o, view, i);
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind; clearing the flag is all a pass does.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
