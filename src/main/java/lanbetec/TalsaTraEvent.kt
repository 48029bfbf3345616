package lanbetec

import logging.LogEvent
import review.ReviewItem

/** Log events of an artist's purchase review list, handed to its log service. */
sealed class TalsaTraEvent : LogEvent {

    /** A review row was tapped. */
    class ClickReview(val review: ReviewItem) : TalsaTraEvent()

    /** The product linked under a review was tapped. */
    class ClickProduct(val productUuid: String) : TalsaTraEvent()
}
