package cardevent

import app.result5.UiEvent
import product.card.binding.ProductCardState

/**
 * Taps on a cart option row's order request field (app.binding2.EditTextBinding4), sent to the field's card state notifier.
 */
sealed class ProductCardEffect : UiEvent() {
    /** The order request field of [item] was tapped. */
    class ProductClick(val item: ProductCardState) : ProductCardEffect()
}
