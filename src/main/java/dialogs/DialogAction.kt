package dialogs

/**
 * The action a dialog button runs once the dialog is closed (see checkout.ui.DialogClickListener,
 * kind 5).
 */
fun interface DialogAction {
    fun invoke()
}
