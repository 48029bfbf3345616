package app.dispatch

import android.app.Dialog

/**
 * Click action of a dialog button: dismisses the dialog, then runs the optional action.
 * The selector names the button of CommonDialog (28: close, 5: ok, 6: cancel); each dismisses first.
 */
class DialogOkCallback(
    private val dialog: Dialog,
    private val selector: Int,
    private val action: (() -> Any?)?
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        action?.invoke()
    }
}
