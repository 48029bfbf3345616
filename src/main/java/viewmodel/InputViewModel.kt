package viewmodel

/**
 * State of kr.jalveren.iduscommon.v2.ui.common.dialog.InputDialog: the text the field starts with, whether it
 * takes a phone number (phone keypad and formatting), and onDismiss, which the dialog sets to its own dismiss()
 * so that this model can close it (the dialog cannot be cancelled otherwise).
 */
class InputViewModel(
    val isPhoneNumber: Boolean,
    var inputText: String?
) {
    var onDismiss: (() -> Unit)? = null

    /** Closes the dialog that shows this model. */
    fun dismiss() {
        onDismiss?.invoke()
    }
}
