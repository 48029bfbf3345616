/*
 * Binding for a layout with one FrameLayout and no bound data. executeBindings only clears the
 * dirty bits, so invalidateAll and hasPendingBindings just track whether a rebind is pending.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

public final class SimpleBinding extends FrameBinding2 {

    public long mDirtyFlags;

    /**
     * This constructor neither maps views nor calls invalidateAll. mDirtyFlags therefore starts at
     * 0, and no pass is pending until invalidateAll runs.
     */
    public SimpleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FrameLayout frameLayout) {
        super(bindingComponent, view, frameLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
