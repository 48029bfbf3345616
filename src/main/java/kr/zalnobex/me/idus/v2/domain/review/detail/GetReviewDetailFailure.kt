/*
 * Turns an error from a review detail request into an ApiResult.Failure typed for
 * ReviewDetailResponse and hands it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.review.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.reviewdetail.ReviewDetailResponse

internal class GetReviewDetailFailure(
    private val callback: (ApiResult<ReviewDetailResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ApiResult.Failure<ReviewDetailResponse>(e).let(callback)
    }
}
