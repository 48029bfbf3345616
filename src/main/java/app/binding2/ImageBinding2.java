/*
 * Binding for a layout without variables. It keeps a single refresh bit that invalidateAll sets
 * and executeBindings clears, without touching any view.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ImageBinding2 extends RootBaseBinding {
    
    /**
     * Defaults to 0, and the constructor does not call invalidateAll, so nothing is pending until
     * a caller invalidates.
     */
    public long mDirtyFlags;
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x1 because this binding has no variable bits to keep apart from the
            // refresh bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    public ImageBinding2(DataBindingComponent bindingComponent, View root,
                         View rootView) {
        super(bindingComponent, root, rootView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
