/*
 * Checks a ShortCutResponse before passing it on. If its items are null or empty, the callback
 * goes to ErrorHandler.sendEmptyError; otherwise the callback receives the response wrapped in
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import errors.ErrorHandler
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import result.ApiResult

/**
 * On success for [GetShortCutItemsUseCase].
 */
internal class GetShortCutItemsUseCaseOnSuccess(
    private val callback: (ApiResult<ShortCutResponse>) -> Unit
) : (ShortCutResponse) -> Unit {
    override fun invoke(response: ShortCutResponse) {
        val shortcuts = response.items
        if (shortcuts.isNullOrEmpty()) {
            ErrorHandler.sendEmptyError(callback)
        } else {
            callback(ApiResult.Success(response))
        }
    }
}
