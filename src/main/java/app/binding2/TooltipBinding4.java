/*
 * A tooltip binding with a text and a close button that binds no variables; its passes only set
 * and clear the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class TooltipBinding4 extends ImageTextBaseBinding2 {
    public static final SparseIntArray rawBindings = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The text and close views are registered by id into slots 1 and 2; the views themselves
        // reach the base class through the constructor.
        rawBindings.put(R.id.tv_tooltip_text, 1);
        rawBindings.put(R.id.iv_tooltip_close, 2);
    }

    public TooltipBinding4(View root, AppCompatImageView closeButton, AppCompatTextView tooltipText, DataBindingComponent bindingComponent) {
        super(root, closeButton, tooltipText, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the flags, which makes hasPendingBindings
            // false again.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 keeps hasPendingBindings true until the requested pass runs.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object variableId, int childBindingId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
