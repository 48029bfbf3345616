/*
 * Reports a failed phone-authentication request by passing its throwable, wrapped as a failure, to
 * the public callback.
 */
package kr.zalnobex.me.idus.v2.domain.auth

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.authentication.PhoneAuthenticationResponse

internal class PhoneAuthenticationUseCaseExecute1(
    val callback: (ApiResult<PhoneAuthenticationResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
