package reviewlog

import logevent.LogEvent

/**
 * Log events of the review detail screen, turned into records by ProductReviewDetailLogService.
 */
sealed class ReviewDetailEvent : LogEvent {
    /** The like of review [reviewUuid] on product [productUuid] was switched; [isLiked] is the new state. */
    class Like(val isLiked: Boolean, val productUuid: String?, val reviewUuid: String?) : ReviewDetailEvent()

    /** A comment entry was tapped; [text] is logged as the object name. */
    class Comment(val text: String?) : ReviewDetailEvent()
}
