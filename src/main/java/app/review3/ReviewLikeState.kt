/*
 * Value holder pairing a review id and list position with its liked flag.
 */
package app.review3

class ReviewLikeState(
    val reviewId: Long,
    val position: Int,
    val liked: Boolean
)
