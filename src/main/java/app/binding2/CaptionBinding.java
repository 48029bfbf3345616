/*
 * Shows CaptionState.text in a single text view. setState, or setVariable with id 115, stores the
 * state and marks bit 1, while invalidateAll marks bit 2. executeBindings takes and clears the
 * bits under the lock, then writes the text when either bit was set. No fields are observed, so
 * only these calls trigger updates.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import caption.CaptionState;
import textutils.TextBindingAdapter;

public final class CaptionBinding extends SummaryBindingBase {

    /**
     * Bit 1 means the state changed, and bit 2 means a full rebind was requested.
     */
    public long dirtyFlags;

    public CaptionBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView textView) {
        super(dataBindingComponent, view, textView);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CaptionState state = this.viewModel;

        long flag = flags & 3;

        String str = null;

        // With a null state, str stays null and setText below is still called with null.
        if (flag != 0 && state != null) {
            str = state.text;
        }

        if (flag != 0) {
            TextBindingAdapter.setText(this.textView, str);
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
            // Replaces any pending bits rather than adding to them; bit 2 alone is enough because
            // executeBindings tests mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setState(CaptionState summaryState) {
        this.viewModel = summaryState;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setState((CaptionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
