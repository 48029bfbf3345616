/*
 * Error handler for the home highlight call, wrapping any Throwable as ApiResult.Failure for the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import result.ApiResult

internal class GetHighlightUseCaseExecute1(
    private val callback: (ApiResult<HomeHighlightResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
