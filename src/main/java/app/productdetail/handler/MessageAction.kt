/*
 * A dialog that reports DialogState.HiddenState to the event listener when it is dismissed, but
 * only if showAction was true at construction.
 */
package app.productdetail.handler

import app.dialog3.DialogState
import app.dialog3.DialogViewModel
import app.event3.EntityEventListener

class MessageAction(
    message: String,
    val showAction: Boolean,
    val events: EntityEventListener
) : DialogViewModel(message) {

    override fun onDismiss() {
        if (showAction) {
            events.onEntityAdded(DialogState.HiddenState)
        }
    }
}
