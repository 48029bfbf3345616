package app.search.state2

import app.productselection.ProductSelectionModel
import uistate.UiEvent

/**
 * User actions sent from the screen as UiEvents; Dismiss carries no data.
 */
sealed class ActionState : UiEvent() {
        data class Query(val query:String) :ActionState()
        object Dismiss : ActionState()
        data class Amount(val amount: Double) : ActionState()
        data class Code(val text: String) : ActionState()
        /**
         * The gift card checkout's product choice: the card's id and image and the products in its two slots (null for
         * an empty slot; GiftCardSelectionBinding2 sends the slots as they are).
         */
        data class Submit(
            val title: String, val subtitle: String,
            val primaryButton: ProductSelectionModel?,
            val secondaryButton: ProductSelectionModel?
        ) : ActionState()
}
