package writablereviewevent

import app.result5.UiEvent

/** Clicks on the list of orders the user can still review. */
sealed class ReviewWritableEvent : UiEvent() {
    /** The product [productUuid] was clicked. */
    class OpenProductDetail(val productUuid: String) : ReviewWritableEvent()

    /** Writing a review of the product [productUuid] of the order [orderUuid] was clicked. */
    class OpenReviewWrite(val productUuid: String, val orderUuid: String) : ReviewWritableEvent()
}
