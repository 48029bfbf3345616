/*
 * Wraps any sign-out error in a Failure result and hands it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import result.ApiResult

internal class SignOutErrorHandler(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
