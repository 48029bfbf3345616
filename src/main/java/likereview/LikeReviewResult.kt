package likereview

/**
 * The outcome of a review like toggle: the review's like count after the change (never below 0),
 * the review's id and whether the user now likes it.
 */
data class LikeReviewResult(
    val likeCount: Int,
    val reviewId: Long,
    val isLike: Boolean,
)
