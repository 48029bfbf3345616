/*
 * Success handler for a highlight response that treats a null or empty items list as no data via
 * ErrorHandler.onEmpty, and otherwise passes the response on as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import handler.ErrorHandler
import kr.zalnobex.me.idus.v2.api.model.main.HomeHighlightResponse
import result.ApiResult

internal class GetHighlightUseCaseExecute2(
        private val callback: (ApiResult<HomeHighlightResponse>) -> Unit
) : (HomeHighlightResponse) -> Unit {
    override fun invoke(p1: HomeHighlightResponse) {
        if (p1.items.isNullOrEmpty()) {
            ErrorHandler.onEmpty(callback)
        } else {
            callback(ApiResult.Success(p1))
        }
    }
}
