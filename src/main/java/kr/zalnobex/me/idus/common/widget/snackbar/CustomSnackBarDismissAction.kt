package kr.zalnobex.me.idus.common.widget.snackbar

internal class CustomSnackBarDismissAction(private val host: CustomSnackBar, private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        // Closes the snackbar through b(3), then runs the optional callback.
        host.snackbar.b(3)
        callback?.invoke()
    }
}
