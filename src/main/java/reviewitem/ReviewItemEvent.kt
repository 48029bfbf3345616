package reviewitem

import app.result5.UiEvent
import logevent.LogEvent

/** Events of a review row of the product review list, handled by its view model (v2 ReviewListViewModel). */
sealed class ReviewItemEvent : UiEvent(), LogEvent {
    /** Like tapped on the review [reviewId]: [like] is the state to set, [likeCount] the count shown. */
    class LikeRequested(val reviewId: Long, val like: Boolean, val likeCount: Int) : ReviewItemEvent()
}
