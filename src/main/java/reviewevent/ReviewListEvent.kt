package reviewevent

import app.result5.UiEvent

/**
 * Navigation events of a review list: NavigationObserver opens the screen each one names.
 */
sealed class ReviewListEvent : UiEvent() {
    /** Opens the product detail of [productUuid]. */
    class OpenProduct(val productUuid: String) : ReviewListEvent()

    /** Opens the review detail of [reviewUuid]. */
    class OpenReview(val reviewUuid: String) : ReviewListEvent()
}
