/*
 * Callable action that dismisses the popup only while it is showing, otherwise doing nothing.
 */
package kr.jalveren.iduscommon.v2.ui.common.dialog

import app.dialog3.InformationPopupDialog

class InformationPopupDialogDismissAction(
    private val dialog: InformationPopupDialog
) : () -> Unit {
    override fun invoke() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
