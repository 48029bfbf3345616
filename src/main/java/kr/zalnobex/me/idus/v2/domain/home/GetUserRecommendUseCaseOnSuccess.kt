/*
 * Checks a HomeProductsResponse before passing it on, reading its items list. If that list is null
 * or empty, the callback goes to ErrorHandler.sendEmptyError; otherwise the callback receives the
 * response wrapped in ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import errors.ErrorHandler
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import result.ApiResult

/**
 * On success for [GetUserRecommendUseCase].
 */
internal class GetUserRecommendUseCaseOnSuccess(
    private val callback: (ApiResult<HomeProductsResponse>) -> Unit
) : (HomeProductsResponse) -> Unit {
    override fun invoke(response: HomeProductsResponse) {
        val products = response.items
        if (products.isNullOrEmpty()) {
            ErrorHandler.sendEmptyError(callback)
        } else {
            callback(ApiResult.Success(response))
        }
    }
}
