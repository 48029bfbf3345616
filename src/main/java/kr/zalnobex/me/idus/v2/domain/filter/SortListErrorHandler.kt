/*
 * Delivers an error to the sort-list callback as an ApiResult.Failure typed for SortListResponse.
 */
package kr.zalnobex.me.idus.v2.domain.filter

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse

private class SortListErrorHandler(val callback: (ApiResult<SortListResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ApiResult.Failure<SortListResponse>(e).let(callback)
    }
}
