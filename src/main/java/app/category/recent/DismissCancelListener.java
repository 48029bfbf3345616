/*
 * Dismisses a dialog when it is cancelled, by calling dismiss on the same dialog interface passed
 * in.
 */
package app.category.recent;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
