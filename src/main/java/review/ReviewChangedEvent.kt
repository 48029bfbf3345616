package review

/**
 * Posted on the event bus after the review of an offline class order was written, edited or
 * deleted: [orderNumber] is the order, [reviewId] the review, and [isDeleted] tells a deletion,
 * which keeps the review id as it was.
 */
data class ReviewChangedEvent(
    val orderNumber: String?,
    val reviewId: Int?,
    val isDeleted: Boolean
)
