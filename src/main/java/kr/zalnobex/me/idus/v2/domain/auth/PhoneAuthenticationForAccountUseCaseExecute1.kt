/*
 * Wraps a failed call's throwable as a failure for the callback, which stays readable as a public
 * property.
 */
package kr.zalnobex.me.idus.v2.domain.auth

import result.ApiResult

internal class PhoneAuthenticationForAccountUseCaseExecute1(
    val callback: (ApiResult<Unit>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
