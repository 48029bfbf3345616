/*
 * Passes every phone-authentication response straight to the callback as a success, without
 * checking its contents.
 */
package kr.zalnobex.me.idus.v2.domain.auth

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.authentication.PhoneAuthenticationResponse

internal class PhoneAuthenticationUseCaseExecute2(
    private val callback: (ApiResult<PhoneAuthenticationResponse>) -> Unit
) : Function1<PhoneAuthenticationResponse, Unit> {
    override fun invoke(response: PhoneAuthenticationResponse) {
        callback.invoke((ApiResult.Success(response)))
    }
}
