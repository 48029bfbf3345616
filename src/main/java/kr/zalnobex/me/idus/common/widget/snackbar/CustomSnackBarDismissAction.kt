package kr.zalnobex.me.idus.common.widget.snackbar

import app.ui.snackbar.CustomSnackbar

internal class CustomSnackBarDismissAction(private val host: CustomSnackbar, private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        // Closes the snackbar through dismiss(), then runs the optional callback.
        host.snackbar.dismiss()
        callback?.invoke()
    }
}
