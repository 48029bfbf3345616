/*
 * Dismisses the clicked dialog for every type except 2, which leaves it untouched; only the
 * default branch checks the dialog for null before dismissing.
 */
package app.response;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public DismissDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            // Types 0 and 1 call dismiss directly, so they need a non-null dialog.
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            // Type 2 returns without calling anything on the dialog.
            case 2:
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
