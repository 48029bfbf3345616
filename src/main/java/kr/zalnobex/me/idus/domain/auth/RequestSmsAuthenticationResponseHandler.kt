/*
 * Delivers the SMS authentication time-limit response to the callback as Resource.Success, with no
 * check of its fields.
 */
package kr.zalnobex.me.idus.domain.auth

import kr.zalnobex.me.idus.legacy.data.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import resource.Resource

/**
 * [RequestSmsAuthenticationUseCase.execute]의 Success 응답 핸들러
 */
internal class RequestSmsAuthenticationResponseHandler(
    private val callback: (Resource<SmsAuthenticationNumberTimeLimitResponse>) -> Unit
) : (SmsAuthenticationNumberTimeLimitResponse) -> Unit {
    /**
     * Paired with RequestSmsAuthenticationErrorHandler, which takes the same callback type, so one
     * function receives both outcomes.
     */
    override fun invoke(@Suppress("NAME_SHADOWING") p1: SmsAuthenticationNumberTimeLimitResponse) {
        callback.invoke(Resource.Success(p1))
    }
}
