/*
 * Binding with no variables or views of its own; invalidateAll sets bit 1 and executeBindings only
 * clears the bits.
 */
package app.binding2;

import android.view.View;

public final class PlaceholderBinding3 extends BaseBinding2 {
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used, and it makes hasPendingBindings report true until the
            // next pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int countOrFilter, Object field, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Does not call invalidateAll, so the bits stay zero until something else calls it.
     */
    public PlaceholderBinding3(Object bindingComponent, View view, int viewCount) {
        super(bindingComponent, view, viewCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
