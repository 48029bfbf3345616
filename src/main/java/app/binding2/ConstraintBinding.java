/*
 * Binds a layout rooted in a ConstraintLayout that has no variables or observed fields.
 * invalidateAll sets bit 1 and schedules a rebind, and executeBindings only clears it, so
 * hasPendingBindings is true only between those two calls.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding extends ConstraintItemBinding {
    /**
     * Only 0 or 1 is ever stored: 1 by invalidateAll and 0 by executeBindings.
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
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    public ConstraintBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout) {
        super(bindingComponent, view, rootLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
