/*
 * Wraps an error in an ApiResult.Failure typed for FilterList and forwards it to the stored
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.filter

import result.ApiResult
import kr.zalnobex.me.idus.api.model.filter.FilterList

private class FilterListErrorHandler1(val callback: (ApiResult<FilterList>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ApiResult.Failure<FilterList>(e).let(callback)
    }
}
