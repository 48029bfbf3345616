/*
 * Success handler that strips the Item wrapper and passes the inner recommendation response to the
 * callback as ApiResult.Success, without checking it for emptiness.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.recommend

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import result.ApiResult

internal class GetGiftCardRecommendationListUseCaseExecute2(
    private val callback: (ApiResult<GiftCardRecommendationResponse>) -> Unit
) : (Item<GiftCardRecommendationResponse>) -> Unit {
    override fun invoke(p1: Item<GiftCardRecommendationResponse>) {
        callback(ApiResult.Success(p1.item))
    }
}
