package productevent

import viewevent.ViewEvent

/** Clicks on the ranking section of the product detail page. */
sealed class RankingEvent : ViewEvent {
    class ProductClick(val productUuid: String) : RankingEvent()
}
