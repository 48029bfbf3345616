package app.listener;

import android.content.DialogInterface;

import app.dialog3.InformationPopupDialog;

/**
 * The dismiss listener of the information popup (InformationPopupDialog builds kind 1 with itself): a dismissal
 * reaches the dialog view model's dismiss hook.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 1:
                ((InformationPopupDialog) this.target).getDialogViewModel().onDismiss();
                return;
            default:
                // Only kind 1 is built (InformationPopupDialog).
                return;
        }
    }
}
