package app.dialog

import android.content.DialogInterface

/**
 * The plain acknowledge button of a notice dialog (kind 0: the error dialog of app/response/
 * ActionHandler; kind 5: "use safety number" of the gift address confirm): it only closes the
 * dialog, keeping the state as it is.
 */
class DialogButtonListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
