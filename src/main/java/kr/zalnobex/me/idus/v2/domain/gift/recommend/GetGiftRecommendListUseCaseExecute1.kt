/*
 * Adapts an error callback: any Throwable is wrapped in ApiResult.Failure and passed on to the
 * recommendation list callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.recommend

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse

internal class GetGiftRecommendListUseCaseExecute1(
    private val callback: (ApiResult<GiftRecommendListResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(ApiResult.Failure(it))
    }
}
