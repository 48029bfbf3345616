/*
 * Success handler that reports a null or empty items list through ErrorHandler.onEmpty; otherwise
 * it pairs the response with the product IDs it was given and sends that pair as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import handler.ErrorHandler
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import result.ApiResult

internal class GetHomeAdNewProductRecommendUseCaseExecute3(
    private val productIds: List<String>,
    private val callback: (ApiResult<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
) : (HomeNewProductRecommendResponse) -> Unit {
    override fun invoke(p1: HomeNewProductRecommendResponse) {
        if (p1.items.isNullOrEmpty()) {
            ErrorHandler.onEmpty(callback)
        } else {
            callback(ApiResult.Success(Pair(p1, productIds)))
        }
    }
}
