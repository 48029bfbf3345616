/*
 * Passes a TemplateResponse to the callback as ApiResult.Success when its items list has entries.
 * When items is null or empty, it reports ApiResult.Failure with a new message-less Throwable and
 * does not use ErrorHandler.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import result.ApiResult

/**
 * On success for [GetTemplateUseCase].
 */
internal class GetTemplateUseCaseOnSuccess(
    private val callback: (ApiResult<TemplateResponse>) -> Unit
) : (TemplateResponse) -> Unit {
    override fun invoke(response: TemplateResponse) {
        val units = response.items
        if (units.isNullOrEmpty()) {
            callback(ApiResult.Failure(Throwable()))
        } else {
            callback(ApiResult.Success(response))
        }
    }
}
