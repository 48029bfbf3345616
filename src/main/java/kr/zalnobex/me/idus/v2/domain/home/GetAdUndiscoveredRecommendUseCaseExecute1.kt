/*
 * Error handler for the undiscovered recommendation call that forwards the Throwable unchanged to
 * the callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import result.ApiResult

internal class GetAdUndiscoveredRecommendUseCaseExecute1(
    private val callback: (ApiResult<HomeUndiscoveredResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
