/*
 * Turns a new product recommendation response into a callback result: a null or empty items list
 * goes to the callback's always extension instead of a result, otherwise the response is paired
 * with the recently viewed uuids and sent as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import result.ApiResult
import usecase.always

internal class NewProductRecommendSuccessHandler(
    private val callback: (ApiResult<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit,
    private val recentlyViewedUuids: List<String>
) : (HomeNewProductRecommendResponse) -> Unit {
    override fun invoke(response: HomeNewProductRecommendResponse) {
        val products = response.items
        if (products.isNullOrEmpty()) {
            callback.always()
        } else {
            callback(ApiResult.Success(
                Pair(response, recentlyViewedUuids)
            ))
        }
    }
}
