/*
 * Function object that wraps any Throwable from the review reward tooltip request in
 * ApiResult.Failure and forwards it to the held callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.review

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.review.my.ReviewRewardTooltipResponse

internal class GetReviewRewardTooltipErrorCallback(
    private val callback: (ApiResult<ReviewRewardTooltipResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
