package productcard

import viewevent.ViewEvent

/** Clicks on a product card. */
sealed class ProductCardEvent : ViewEvent {
    /** The product card [card] was clicked. */
    class Click(val card: ProductCardItem) : ProductCardEvent()
}
