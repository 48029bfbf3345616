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
         * Both buttons are required; there is no single-button form.
         */
        data class Submit(
            val title: String, val subtitle: String,
            val primaryButton: ProductSelectionModel,
            val secondaryButton: ProductSelectionModel
        ) : ActionState()
}
