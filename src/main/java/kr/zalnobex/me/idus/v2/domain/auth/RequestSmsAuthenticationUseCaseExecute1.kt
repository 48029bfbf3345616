/*
 * Wraps the throwable of a failed SMS request as a failure result and passes it to the public
 * callback property.
 */
package kr.zalnobex.me.idus.v2.domain.auth

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse

internal class RequestSmsAuthenticationUseCaseExecute1(
    val callback: (ApiResult<SmsAuthenticationNumberTimeLimitResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
