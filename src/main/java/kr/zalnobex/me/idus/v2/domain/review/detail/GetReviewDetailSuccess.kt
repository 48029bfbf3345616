/*
 * Passes a received review detail response to the callback as ApiResult.Success without checking
 * or changing its contents.
 */
package kr.zalnobex.me.idus.v2.domain.review.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.reviewdetail.ReviewDetailResponse

internal class GetReviewDetailSuccess(
    private val callback: (ApiResult<ReviewDetailResponse>) -> Unit
) : (ReviewDetailResponse) -> Unit {
    override fun invoke(result: ReviewDetailResponse) {
        ApiResult.Success(result).let(callback)
    }
}
