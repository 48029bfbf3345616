/*
 * Checks a HomeUndiscoveredResponse before passing it on. If its items are null or empty, the
 * callback goes to ErrorHandler.sendEmptyError; otherwise the callback receives the response
 * wrapped in ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import errors.ErrorHandler
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import result.ApiResult

/**
 * On success for [GetUndiscoveredRecommendUseCase].
 */
internal class GetUndiscoveredRecommendUseCaseOnSuccess(
    private val callback: (ApiResult<HomeUndiscoveredResponse>) -> Unit
) : (HomeUndiscoveredResponse) -> Unit {
    override fun invoke(response: HomeUndiscoveredResponse) {
        val products = response.items
        if (products.isNullOrEmpty()) {
            ErrorHandler.sendEmptyError(callback)
        } else {
            callback(ApiResult.Success(response))
        }
    }
}
