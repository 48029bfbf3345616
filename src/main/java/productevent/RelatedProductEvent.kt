package productevent

import viewevent.ViewEvent

/** Clicks on the related products of the product detail page. */
sealed class RelatedProductEvent : ViewEvent {
    class ProductClick(val productUuid: String) : RelatedProductEvent()

    /** "More" was clicked; opens the whole related list. */
    object MoreClick : RelatedProductEvent()
}
