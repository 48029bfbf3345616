/*
 * Binds a layout that holds only a ComposeView, so there is no variable or observable to apply,
 * and the dirty flag only records whether a rebind was requested.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public final class ComposeHostBinding3 extends ComposeOnlyBinding2 {
    // Flag bit: 1 = full rebind.
    public long mDirtyFlags;

    public ComposeHostBinding3(DataBindingComponent bindingComponent, View root, ComposeView pComposeHost) {
        super(bindingComponent, root, pComposeHost);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views are written here; clearing the flag is what lets hasPendingBindings report
            // false after a pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting the bit before requestRebind keeps hasPendingBindings true until the
            // scheduled executeBindings clears it.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
