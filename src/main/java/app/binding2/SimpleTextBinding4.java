/*
 * Wraps a single text view with nothing to bind: executeBindings only clears dirtyFlags, and no
 * variable or observable field is accepted.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class SimpleTextBinding4 extends TextBinding6 {

    /**
     * Starts at 0 and the constructor never calls invalidateAll, so hasPendingBindings stays false
     * until invalidateAll sets 0x2.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SimpleTextBinding4(androidx.databinding.DataBindingComponent fxcomponent, View fview, AppCompatTextView textView) {
        super(fxcomponent, fview, textView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
