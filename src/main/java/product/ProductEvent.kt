package product

import app.result5.UiEvent
import logevent.LogEvent

/**
 * Taps on a product card, posted by the card to the screen's view model; the screen's log service
 * logs them as well.
 */
sealed class ProductEvent : UiEvent(), LogEvent {
    class ProductClickEvent(val item: ProductCardState) : ProductEvent()

    class FavoriteClickEvent(val item: ProductCardState) : ProductEvent()
}
