/*
 * When a CancellationSignal is cancelled, writes the same constant to both ranges of the selection
 * manager's handle binder. Each step is skipped if the manager or the binder is null.
 */
package app.text.mapping;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

import app.compose.util.c0_2;

import text.layout.HandleDisplayBinder;

/**
 * Resets both preview ranges of the selection manager's state when the {@link CancellationSignal} is cancelled.
 */
public final class SelectionCancelListener implements CancellationSignal.OnCancelListener {

    public final TextFieldSelectionManager selectionManager;

    public SelectionCancelListener(TextFieldSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    @Override
    public final void onCancel() {
        TextFieldSelectionManager selectionManager = this.selectionManager;

        // With no manager, the cancel does nothing.
        if (selectionManager != null) {
            HandleDisplayBinder selectionRecord = selectionManager.d;

            if (selectionRecord != null) {
                selectionRecord.setPrimaryRange(c0_2.b);
            }
            // Field d is read again instead of reusing the first read, so a binder set or cleared
            // between the two writes is picked up.
            HandleDisplayBinder selectionRecord2 = selectionManager.d;

            if (selectionRecord2 != null) {
                selectionRecord2.setSecondaryRange(c0_2.b);
            }

        }
    }
}
