/*
 * Adapts a success callback: the response inside the Item wrapper is taken from its item property.
 * It is then delivered to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.gift.recommend

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse

internal class GetGiftRecommendListUseCaseExecute2(
    private val callback: (ApiResult<GiftRecommendListResponse>) -> Unit
) : (Item<GiftRecommendListResponse>) -> Unit {

    override fun invoke(it: Item<GiftRecommendListResponse>) {
        callback.invoke(ApiResult.Success(it.item))
    }
}
