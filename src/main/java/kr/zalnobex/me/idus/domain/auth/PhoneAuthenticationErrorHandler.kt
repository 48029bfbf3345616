/*
 * Hands the failure's Throwable, unchanged, to the callback inside Resource.Error, so the caller
 * sees success and failure through one Resource-typed function.
 */
package kr.zalnobex.me.idus.domain.auth

import kr.zalnobex.me.idus.legacy.data.api.data.authentication.PhoneAuthenticationResponse
import resource.Resource

/**
 * [PhoneAuthenticationUseCase.execute]의 Error 응답 핸들러
 */
internal class PhoneAuthenticationErrorHandler(
    private val callback: (Resource<PhoneAuthenticationResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(@Suppress("NAME_SHADOWING") p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
