package app.product.event

import app.result5.UiEvent
import ui.holder.ImageTripleTextItem

/** Taps on a gift card favourite product card (ProductCardBinding12), posted to the list's view model. */
sealed class ProductCardEvent : UiEvent() {

    /** The card of [item] was tapped. */
    class CardClick(val item: ImageTripleTextItem) : ProductCardEvent()
}
