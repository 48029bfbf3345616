/*
 * Wraps each Throwable it receives in ApiResult.Failure and passes it straight to the callback it
 * was built with, without retrying.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import result.ApiResult

/**
 * On error for [GetTemplateUseCase].
 */
internal class GetTemplateUseCaseOnError(
    private val callback: (ApiResult<TemplateResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
