/*
 * Turns a result callback into an error handler that passes each throwable on as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.ad

import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import result.ApiResult

@Suppress("FunctionName")
private fun SessionRecommendErrorCallback(
    callback: (ApiResult<WeldaTroResponse>) -> Unit
) = { throwable: Throwable ->
    callback(ApiResult.Failure(throwable))
}
