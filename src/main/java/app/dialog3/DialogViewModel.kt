/*
 * Carries a dialog's text and cancelability plus a replaceable callback; invokeCallback does
 * nothing while callback is null, and onDismiss is an empty hook for subclasses.
 */
package app.dialog3

open class DialogViewModel(
    val message: CharSequence,
    val title: String? = "",
    val cancelable: Boolean = false,
    val positiveText: String? = "",
    val negativeText: String? = ""
) {
    var callback: (() -> Any?)? = null

    open fun invokeCallback() {
        callback?.invoke()
    }

    open fun onDismiss() {
    }
}
