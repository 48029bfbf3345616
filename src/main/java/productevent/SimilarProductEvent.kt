package productevent

import viewevent.ViewEvent

/** Clicks on the similar products of the product detail page. */
sealed class SimilarProductEvent : ViewEvent {
    class ProductClick(val productUuid: String) : SimilarProductEvent()
}
