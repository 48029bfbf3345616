/*
 * Builds a review's new like state once a like update returns. The response's isLike flag decides
 * whether the known count goes up or down by one. The result carries the adjusted count, the
 * review id and that same flag.
 */
package kr.zalnobex.me.idus.v2.domain.review

import result.ApiResult
import util.isTrue
import kotlin.math.max
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.review.LikeReviewResponse
import likereview.LikeReviewResult

internal class UpdateLikeReviewSuccess(
    private val callback: (ApiResult<LikeReviewResult>) -> Unit,
    private val reviewId: Long,
    private val currentLikeCount: Int
) : (Item<LikeReviewResponse>) -> Unit {

    override fun invoke(item: Item<LikeReviewResponse>) {
        val likeReviewResponse = item.item
        // The count goes up only when isTrue accepts isLike; otherwise it goes down. A count of 5
        // becomes 6 after a like and 4 after an unlike, and a count of 0 after an unlike gives
        // max(0, -1) = 0.
        val updateCount: Int = when (likeReviewResponse.isLike.isTrue()) {
            true -> 1
            false -> -1
        }
        // The like count never drops below zero.
        ApiResult.Success(
            LikeReviewResult(
                max(0, (currentLikeCount + updateCount)),
                reviewId,
                likeReviewResponse.isLike.isTrue()
            )
        ).let(callback)
    }
}
