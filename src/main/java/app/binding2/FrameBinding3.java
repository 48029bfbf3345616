/*
 * Binds a layout whose only mapped view is a FrameLayout root and which has no variables or
 * observed fields, so a bind only clears the single dirty bit that invalidateAll sets.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameBinding3 extends BaseBinding2 {
    /**
     * Only bit 1 is used; invalidateAll replaces the initial all-ones value with it.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout container;

    public FrameBinding3(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] objArr = mapBindings(bindingComponent, view, 1, null, null);
        this.container = (FrameLayout) objArr[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i2, Object obj, int i3) {
        // The super call declared 0 observed fields, so no change ever reaches this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
