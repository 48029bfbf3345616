/*
 * Wraps any error from the new product recommendation request in ApiResult.Failure and passes it
 * to the callback, which otherwise expects a response-and-uuids pair.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import result.ApiResult

internal class NewProductRecommendErrorHandler(
    private val callback: (ApiResult<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
