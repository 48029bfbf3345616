/*
 * Dismisses the given dialog, then runs the optional callback; with a null callback only the
 * dismissal happens.
 */
package kr.zalnobex.me.idus.common.widget.dialog

import app.dialog3.CommonDialog

internal class CommonDialogDismissAction2(private val dialog: CommonDialog, private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        callback?.invoke()
    }
}
