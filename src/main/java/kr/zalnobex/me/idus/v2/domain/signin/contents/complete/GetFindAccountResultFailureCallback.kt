/*
 * Turns any thrown error into ApiResult.Failure for a FindAccountResultResponse callback, so
 * callers see one result type for both success and failure.
 */
package kr.zalnobex.me.idus.v2.domain.signin.contents.complete

import result.ApiResult
import kr.jalveren.account.api.model.find.FindAccountResultResponse

private class GetFindAccountResultFailureCallback(
    private val callback: (ApiResult<FindAccountResultResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
