/*
 * Binds a loading footer whose only mapped child is a progress bar, with no variables and nothing
 * observed. The binding keeps only dirty-flag state: invalidateAll sets bit 2, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class ProgressBarBinding extends EmptyBinding2 {
    /**
     * Puts progress_bar in slot 1 of the two-slot bindings array; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.progress_bar, 1);
    }

    /**
     * Passes straight to the superclass, without mapping views or scheduling a bind.
     */
    public ProgressBarBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    /** Maps the inflated layout_list_footer_loading (root and its progress_bar). */
    public ProgressBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    private ProgressBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags, which makes hasPendingBindings
            // return false again.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 keeps the binding pending until the next executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
