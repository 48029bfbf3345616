/*
 * Callable action that dismisses the dialog first, then runs the optional callback if given.
 */
package kr.jalveren.iduscommon.v2.ui.common.dialog

import app.dialog3.CommonDialog

class CommonDialogDismissAction2(
    private val dialog: CommonDialog,
    private val onDismissCallback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onDismissCallback?.invoke()
    }
}
