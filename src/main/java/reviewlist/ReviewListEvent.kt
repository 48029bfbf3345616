package reviewlist

import app.result5.UiEvent

/** Events of a product's review list screen (ReviewListActivity; read by UiStateObserver kind 12). */
sealed class ReviewListEvent : UiEvent() {
    /** Write a review of this list's product for the order [orderUuid]. */
    class WriteReview(val orderUuid: String) : ReviewListEvent()
}
