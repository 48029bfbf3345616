/*
 * Adapts a Throwable handler so a failed password change reaches the wrapped callback as
 * ApiResult.Failure carrying that error.
 */
package kr.zalnobex.me.idus.v2.domain.signin.contents.complete

import result.ApiResult

private class ChangePasswordFailureCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
