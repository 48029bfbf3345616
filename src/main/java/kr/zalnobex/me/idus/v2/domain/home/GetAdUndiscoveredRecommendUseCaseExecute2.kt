/*
 * Success handler for an undiscovered products response: when products is null or empty it is
 * routed to ErrorHandler.onEmpty, otherwise the whole response goes to the callback as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import handler.ErrorHandler
import kr.zalnobex.me.idus.v2.api.model.main.HomeUndiscoveredResponse
import result.ApiResult

internal class GetAdUndiscoveredRecommendUseCaseExecute2(
    private val callback: (ApiResult<HomeUndiscoveredResponse>) -> Unit
) : (HomeUndiscoveredResponse) -> Unit {
    override fun invoke(p1: HomeUndiscoveredResponse) {
        if (p1.products.isNullOrEmpty()) {
            ErrorHandler.onEmpty(callback)
        } else {
            callback(ApiResult.Success(p1))
        }
    }
}
