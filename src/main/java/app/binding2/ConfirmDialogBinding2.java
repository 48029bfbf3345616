/*
 * Binding for a two-button dialog layout that has no variables or observables, so running its
 * bindings only clears its dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kr.zalnobex.me.idus.R;

public final class ConfirmDialogBinding2 extends DualButtonBinding {

    /**
     * Maps the title, description, cancel and confirm view ids to binding-array indexes 1 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(kr.zalnobex.me.idus.R.id.description, 2);
        viewIdMap.put(kr.zalnobex.me.idus.R.id.cancel, 3);
        viewIdMap.put(kr.zalnobex.me.idus.R.id.confirm, 4);
    }

    public long dirtyFlags;

    public ConfirmDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatButton cancel, AppCompatButton confirm) {
        super(bindingComponent, view, cancel, confirm);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is pushed to views; running the bindings just resets the flag so
            // hasPendingBindings turns false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 2 marks a full rebind and stays set until the requested rebind runs
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id falls to the default, so any observable change is reported as not
        // handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
