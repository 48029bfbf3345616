package detailevent

import logevent.LogEvent

/** The like button of a review: [isLike] is the state asked for, [likeCount] the shown count. */
sealed class ReviewLikeEntity : LogEvent {

    class LikeClick(val reviewId: Long, val isLike: Boolean, val likeCount: Int) : ReviewLikeEntity()
}
