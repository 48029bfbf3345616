package reviewevent

import app.result5.UiEvent
import logevent.LogEvent

/**
 * Events of the written-review list: a written review's item reports them to its screen, and
 * WrittenReviewLogService logs them.
 */
sealed class WrittenReviewEvent : UiEvent(), LogEvent {
    /** The product of a written review was tapped; [productUuid] names that product. */
    class ProductClickEvent(val productUuid: String) : WrittenReviewEvent()

    /** A written review's row was tapped; [reviewUuid] names that review. */
    class ReviewClicked(val reviewUuid: String) : WrittenReviewEvent()
}
