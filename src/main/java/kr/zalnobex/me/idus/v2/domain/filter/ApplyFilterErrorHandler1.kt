/*
 * Turns a Throwable into an ApiResult.Failure typed for ApplyFilterResponse and hands it to the
 * callback the handler was built with.
 */
package kr.zalnobex.me.idus.v2.domain.filter

import result.ApiResult
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse

private class ApplyFilterErrorHandler1(val callback: (ApiResult<ApplyFilterResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ApiResult.Failure<ApplyFilterResponse>(e).let(callback)
    }
}
