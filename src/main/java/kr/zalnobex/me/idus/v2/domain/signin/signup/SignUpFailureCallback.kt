/*
 * Reports a failed sign-up to the wrapped callback as ApiResult.Failure holding the original
 * Throwable, with no other handling.
 */
package kr.zalnobex.me.idus.v2.domain.signin.signup

import result.ApiResult
import kr.jalveren.account.api.model.Items
import kr.jalveren.account.api.model.SignInResponse

private class SignUpFailureCallback(
    private val callback: (ApiResult<Items<SignInResponse>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
