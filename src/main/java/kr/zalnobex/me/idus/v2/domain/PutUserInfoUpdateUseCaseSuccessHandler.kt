/*
 * Maps the user info update reply to an ApiResult. On success it keeps the whole LegacySingleModel
 * holding the SignInResponse; otherwise it wraps the model's message in a Throwable.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import result.ApiResult

internal class PutUserInfoUpdateUseCaseSuccessHandler(
    private val callback: (ApiResult<LegacySingleModel<SignInResponse>>) -> Unit
) : (LegacySingleModel<SignInResponse>) -> Unit {
    override fun invoke(e: LegacySingleModel<SignInResponse>) {
        // Only the exact string "success" passes; any other state fails.
        if (e.state == "success") {
            callback.invoke(ApiResult.Success(e))
        } else {
            callback.invoke(ApiResult.Failure(Throwable(e.message)))
        }
    }
}
