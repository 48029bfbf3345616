/*
 * Callable action that dismisses the Snackbar inside the CustomSnackbar, then runs the optional
 * callback when given.
 */
package kr.jalveren.iduscommon.v2.ui.common.snackbar

import app.ui.snackbar.CustomSnackbar

class CustomSnackBarDismissAction(
    private val snackBar: CustomSnackbar,
    private val onDismissCallback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        snackBar.snackbar.dismiss()
        onDismissCallback?.invoke()
    }
}
