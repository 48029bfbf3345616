/*
 * Wraps any throwable it receives in ApiResult.Failure and passes it to the SignInResponse
 * callback.
 */
package kr.jalveren.iduscommon.v2.domain.user

import result.ApiResult
import kr.jalveren.account.api.model.SignInResponse

class UpdateUserPhoneNumberFailureHandler(
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
