package app.model

import android.app.Activity
import android.content.DialogInterface

/**
 * Confirm button of the password campaign's error dialog (PasswordResetBinding): the dialog closes itself; an error
 * posted with the flag set ([error] is the binding's (error, flag) pair) also closes the screen, as cancelling the
 * dialog does (DismissCallback kind 0).
 */
class ErrorDialogClickListener(
    private val error: Pair<*, *>,
    private val activity: Activity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (error.second == true) {
            activity.finish()
        }
    }
}
