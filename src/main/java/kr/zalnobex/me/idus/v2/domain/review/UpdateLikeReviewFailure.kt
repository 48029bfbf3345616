/*
 * Wraps the throwable from a review like update in an ApiResult.Failure typed for LikeReviewResult
 * and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.review

import result.ApiResult
import likereview.LikeReviewResult

internal class UpdateLikeReviewFailure(
    private val callback: (ApiResult<LikeReviewResult>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ApiResult.Failure<LikeReviewResult>(throwable).let(callback)
    }
}
