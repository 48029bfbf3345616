/*
 * Closed set of gift UI commands; only PendingCommand carries data, along with a mutable selected
 * flag that starts false.
 */
package app.gift.event

import app.result5.UiEvent

sealed class GiftCommand : UiEvent() {

    object Cancel : GiftCommand()

    class PendingCommand(
        val index: Int,
        val id: String,
        val label: String
    ) : GiftCommand() {
        var selected: Boolean = false
    }

    object Retry : GiftCommand()

    object Dismiss : GiftCommand()
}
