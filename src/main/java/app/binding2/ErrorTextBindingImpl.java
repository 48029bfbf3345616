/*
 * Rebinds a single text view by clearing its text: invalidateAll marks bit 0x2 and schedules a
 * rebind, and executeBindings, finding that bit inside its 0x3 mask, passes null text for the
 * root. No variable or observable feeds it, so setVariable and onFieldChange accept nothing.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import textutils.TextBindingAdapter;

public final class ErrorTextBindingImpl extends ViewHolderBinding {
    public long mDirtyFlags;

    public ErrorTextBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            View label
    ) {
        super(bindingComponent, root, label);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The root must be an AppCompatTextView; any other view type makes this cast throw
            // ClassCastException.
            TextBindingAdapter.setText((AppCompatTextView) this.root, (java.lang.String) null);
        }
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
