/*
 * Error handler for the new-product recommendation call, forwarding any Throwable unchanged to the
 * callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import result.ApiResult

internal class GetHomeAdNewProductRecommendUseCaseExecute2(
        private val callback: (ApiResult<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
