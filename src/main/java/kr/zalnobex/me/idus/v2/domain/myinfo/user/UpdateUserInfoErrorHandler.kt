/*
 * Turns any error from the user-info update call into a Failure result for the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import kr.jalveren.account.api.model.SignInResponse
import result.ApiResult

internal class UpdateUserInfoErrorHandler(
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
