/*
 * Binds the global close-button layout, which has no variables and observes nothing. The mapper
 * constructor finds btn_close through a one-entry id map and marks a full rebind. executeBindings
 * only clears the dirty flag, so the binding's single job is to report whether that first pass is
 * still pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kr.zalnobex.me.idus.R;

public final class CloseButtonBinding extends ButtonBinding3 {


    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Maps btn_close to slot 1 of the array returned by mapBindings, and the constructor casts
        // that slot to the button.
        VIEW_ID_MAP.put(R.id.btn_close, 1);
    }

    // 0x1: full rebind
    public long dirtyFlags;

    public CloseButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatButton button) {
        super(bindingComponent, view, button);
    }

    /**
     * The binder mapper's constructor (layout_global_close: the tagged root and the btn_close button).
     */
    public CloseButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 2 slots, and the button is read from slot 1 as VIEW_ID_MAP
        // dictates.
        this(bindingComponent, root, (AppCompatButton) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP)[1]);
        // The layout tag is cleared before setRootTag stores this binding on the root, so a later
        // lookup of the root view yields this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flags is the whole pass and hasPendingBindings
            // turns false afterward.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
