/*
 * Click listener whose only job is to dismiss the clicked dialog; the int given at construction
 * picks a branch, and every branch ends by dismissing. The index of the clicked button is ignored,
 * so the listener works for any button.
 */
package app.category.recent;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    // Selects the listener variant; every variant dismisses the dialog
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                // Only variant 0 checks for a null dialog and then does nothing; variants 1, 2 and
                // any other value call dismiss directly, so they throw NullPointerException on
                // null.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
