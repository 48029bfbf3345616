/*
 * Turns an error from the user info update request into an ApiResult.Failure that carries the
 * original throwable, and passes it to the caller's callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import result.ApiResult

internal class PutUserInfoUpdateUseCaseErrorHandler(
    private val callback: (ApiResult<LegacySingleModel<SignInResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
