/*
 * Forwards a failed SMS authentication request to the callback as Resource.Error, keeping the
 * original Throwable.
 */
package kr.zalnobex.me.idus.domain.auth

import kr.zalnobex.me.idus.legacy.data.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import resource.Resource

/**
 * [RequestSmsAuthenticationUseCase.execute]의 Error 응답 핸들러
 */
internal class RequestSmsAuthenticationErrorHandler(
    private val callback: (Resource<SmsAuthenticationNumberTimeLimitResponse>) -> Unit
) : (Throwable) -> Unit {
    /**
     * The callback is typed for the time-limit response, but this class only ever sends it the
     * error branch.
     */
    override fun invoke(@Suppress("NAME_SHADOWING") p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
