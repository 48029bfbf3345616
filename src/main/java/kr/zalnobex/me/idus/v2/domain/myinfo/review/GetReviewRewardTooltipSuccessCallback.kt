/*
 * Unwraps the review reward tooltip Item and passes its inner value to the wrapped callback as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.review

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.review.my.ReviewRewardTooltipResponse

internal class GetReviewRewardTooltipSuccessCallback(
    private val callback: (ApiResult<ReviewRewardTooltipResponse>) -> Unit
) : (Item<ReviewRewardTooltipResponse>) -> Unit {
    override fun invoke(reviewRewardInfo: Item<ReviewRewardTooltipResponse>) {
        // No empty check is made here, so the inner value is forwarded whatever it holds.
        callback(ApiResult.Success(reviewRewardInfo.item))
    }
}
