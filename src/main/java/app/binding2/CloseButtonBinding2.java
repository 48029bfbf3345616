/*
 * Binding that owns no observables and accepts no variables; its only work is to bind null text to
 * the inherited second view when invalidated. invalidateAll marks a bit and schedules a rebind,
 * and executeBindings consumes the bits under the object lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

public final class CloseButtonBinding2 extends TwoViewBinding {
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Maps the ib_close view id to slot 2 of the bindings array built from the layout.
        VIEW_IDS.put(R.id.ib_close, 2);
    }
    /**
     * Starts at zero, and only invalidateAll sets a bit (0x2), so nothing is pending before the
     * first invalidation.
     */
    public long dirtyFlags;
    public CloseButtonBinding2(DataBindingComponent _bindingComponent, View root, View textView, View imageButton) {
        super(_bindingComponent, root, textView, imageButton);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 0x3 covers the 0x2 bit from invalidateAll, so each full invalidation binds null
        // text exactly once.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextBindingAdapter.bindText((AppCompatTextView) second, null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
