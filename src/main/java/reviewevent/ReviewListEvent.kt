package reviewevent

import app.result5.UiEvent
import logevent.LogEvent

/**
 * Navigation events of a review list: NavigationObserver opens the screen each one names.
 */
sealed class ReviewListEvent : UiEvent() {
    /** Opens the product detail of [productUuid]. */
    class OpenProduct(val productUuid: String) : ReviewListEvent()

    /** Opens the review detail of [reviewUuid]. */
    class OpenReview(val reviewUuid: String) : ReviewListEvent()

    /** Like tapped on the review [reviewUuid]; [isLiked] is the new state (logged by the v2 review list log service). */
    class LikeClick(val reviewUuid: String, val isLiked: Boolean) : ReviewListEvent(), LogEvent

    /** A review row as its click log reads it: the review's uuid and its 0-based place in the list. */
    interface ReviewLogItem {
        val reviewUuid: String
        val index: Int
    }

    /** The review row [reviewItem] was tapped (logged). */
    class ReviewItemClick(val reviewItem: ReviewLogItem) : ReviewListEvent(), LogEvent

    /** The register-review button was tapped; [isPointCouponAvailable]: a point coupon was on offer (logged). */
    class RegisterClick(val isPointCouponAvailable: Boolean) : ReviewListEvent(), LogEvent
}
