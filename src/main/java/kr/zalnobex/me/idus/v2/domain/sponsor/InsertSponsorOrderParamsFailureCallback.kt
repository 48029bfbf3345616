/*
 * Reports a failed sponsor order insert to the wrapped Unit callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.sponsor

import result.ApiResult

internal class InsertSponsorOrderParamsFailureCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
