/*
 * Data binding for a navigation bar with a close button and a title that declares no variables.
 * Binding only clears the dirty flag, and the flag exists just so invalidateAll and
 * hasPendingBindings report a pending pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class NavigationBarBinding extends ImageButtonBinding2 {
    public static final SparseIntArray VIEWS_BY_ID =
            new SparseIntArray();
    /**
     * Only bit 1 is used; it is set by invalidateAll.
     */
    public long dirtyFlags;

    static {
        VIEWS_BY_ID.put(R.id.ib_close, 1);
        VIEWS_BY_ID.put(R.id.tv_nav_title, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag ends the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks a pass pending so hasPendingBindings returns true until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can mark this binding dirty.
        return false;
    }
    public NavigationBarBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, AppCompatImageButton closeButton, AppCompatTextView titleView) {
        super(bindingComponent, root, layout, closeButton, titleView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
