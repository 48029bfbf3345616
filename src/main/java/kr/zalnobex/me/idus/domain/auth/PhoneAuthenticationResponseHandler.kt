/*
 * Wraps every response in Resource.Success without inspecting it; failures reach the same callback
 * type through PhoneAuthenticationErrorHandler instead.
 */
package kr.zalnobex.me.idus.domain.auth

import kr.zalnobex.me.idus.legacy.data.api.data.authentication.PhoneAuthenticationResponse
import resource.Resource

/**
 * [PhoneAuthenticationUseCase.execute]의 Success 응답 핸들러
 */
internal class PhoneAuthenticationResponseHandler(
    private val callback: (Resource<PhoneAuthenticationResponse>) -> Unit
) : (PhoneAuthenticationResponse) -> Unit {
    override fun invoke(p1: PhoneAuthenticationResponse) {
        callback.invoke(Resource.Success(p1))
    }
}
