/*
 * Turns any error raised while fetching user info into a Failure result and passes it to the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import kr.jalveren.account.api.model.SignInResponse
import result.ApiResult

internal class GetUserInfoErrorHandler(
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
