/*
 * Converts a successful sign-up response into ApiResult.Success for the wrapped callback.
 */
package kr.zalnobex.me.idus.v2.domain.signin.signup

import result.ApiResult
import kr.jalveren.account.api.model.Items
import kr.jalveren.account.api.model.SignInResponse

private class SignUpSuccessCallback(
    private val callback: (ApiResult<Items<SignInResponse>>) -> Unit
) : (Items<SignInResponse>) -> Unit {

    override fun invoke(items: Items<SignInResponse>) {
        // Unlike the Item-based callbacks, the whole Items wrapper is kept as the success value
        // rather than unwrapped.
        callback(ApiResult.Success(items))
    }
}
