package app.product.description

import app.result5.UiEvent

/**
 * Events raised from the description section of product detail.
 */
sealed class DescriptionEvent : UiEvent() {

    class ItemSelected(val itemId: String?) : DescriptionEvent()
}
