package app.event4

/**
 * Pairs a numeric review id with its new like state and current like count.
 */
data class LikeReviewChanged(
    val reviewId: Long,
    val isLike: Boolean,
    val likeCount: Int
)
