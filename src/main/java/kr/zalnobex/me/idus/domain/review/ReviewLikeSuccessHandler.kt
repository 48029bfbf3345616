/*
 * Builds a review's new like state once the like request answers. The server's isLike flag decides
 * both the liked state and whether the count held at construction goes up or down. The result goes
 * to the callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.review

import app.review3.ReviewLikeState

import app.util3.toBooleanOrFalse

import resource.Resource

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.review.LikeReviewResponse

internal class ReviewLikeSuccessHandler(
    private val likeCount: Int,
    private val reviewId: Long,
    private val callback: (Resource<ReviewLikeState>) -> Unit
) : (Item<LikeReviewResponse>) -> Unit {

    override fun invoke(item: Item<LikeReviewResponse>) {
        // One up when the review is now liked, one down otherwise, never below zero
        val previousLikeCount = if (item.value.isLike.toBooleanOrFalse()) 1 else -1
        // The right-hand likeCount is the constructor value, and the local shadows it from here
        // on. For example, 0 with isLike false gives -1, which is clamped to 0, and 3 with isLike
        // true gives 4.
        val likeCount = maxOf(0, likeCount + previousLikeCount)
        val liked = item.value.isLike.toBooleanOrFalse()
        // The updated count is passed as position.
        val reviewLikeState = ReviewLikeState(
            reviewId = reviewId,
            position = likeCount,
            liked = liked
        )

        callback.invoke(Resource.Success(reviewLikeState))
    }
}
