/*
 * Wraps any thrown error as ApiResult.Failure and passes it to the given callback.
 */
package kr.zalnobex.me.idus.v2.domain

import result.ApiResult

class UpdateFcmTokenErrorCallback(
    val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
