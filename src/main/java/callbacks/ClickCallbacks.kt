/*
 * Holds a required confirm callback; the other handlers are read-only and null.
 */
package callbacks

class ClickCallbacks(
    val onConfirm: () -> Unit
) {

    val onCancel: (() -> Unit)? = null

    val onDismiss: (() -> Unit)? = null

    val onRetry: (() -> Unit)? = null

    val onClose: (() -> Unit)? = null

    val onRefresh: (() -> Unit)? = null

}
