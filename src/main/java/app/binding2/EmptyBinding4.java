/*
 * A binding with no variables and no observables: it only records whether a rebind was requested,
 * and its pass does nothing but clear that record.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

public final class EmptyBinding4 extends ContainerBinding2 {
    public long dirtyFlags;

    public EmptyBinding4(DataBindingComponent bindingComponent, View rootView, ViewGroup container) {
        super(bindingComponent, rootView, container);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no values to push into views, so the pass only clears the pending bit.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 makes hasPendingBindings report true until the next executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
