/*
 * Dismisses the popup dialog only while it is showing; on a hidden dialog it does nothing.
 */
package kr.zalnobex.me.idus.common.widget.dialog

import app.dialog3.InformationPopupDialog

internal class InformationPopupDismissAction(private val dialog: InformationPopupDialog) : () -> Unit {
    override fun invoke() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
