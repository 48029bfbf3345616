package app.navigation

import app.result5.UiEvent

sealed class DialogCommand : UiEvent() {

    /**
     * Show and Dismiss both carry the dialog's binding model, which may be null.
     */
    sealed class Dialog2(val dialog: app.holder.BindingModel?) : DialogCommand() {
        class Show(dialog: app.holder.BindingModel?) : Dialog2(dialog)
        class Dismiss(dialog: app.holder.BindingModel?) : Dialog2(dialog)
    }
}
