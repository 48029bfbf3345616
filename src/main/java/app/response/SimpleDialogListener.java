/*
 * Dismisses the clicked dialog for every type except 2; no branch checks for null, so a null
 * dialog throws for all the other types.
 */
package app.response;

import android.content.DialogInterface;

public final class SimpleDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public SimpleDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                // Type 2 returns without touching the dialog.
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
