/*
 * Error handler for the gift card recommendation call that forwards any Throwable unchanged to the
 * callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.recommend

import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import result.ApiResult

internal class GetGiftCardRecommendationListUseCaseExecute1(
    private val callback: (ApiResult<GiftCardRecommendationResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
