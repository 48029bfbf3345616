package kr.jalveren.iduscommon.v2.ui.common.snackbar

class CustomSnackBarDismissAction(
    private val snackBar: CustomSnackBar,
    private val onDismissCallback: (() -> Unit)?
) : () -> Unit {
    /**
     * Closes the snackbar before the optional callback runs; the callback may be null.
     */
    override fun invoke() {
        snackBar.snackbar.b(3)
        onDismissCallback?.invoke()
    }
}
