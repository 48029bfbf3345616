/*
 * Handles the user-info update response: a non-null item is stored in UserSession and then
 * reported as Success, while a null item yields a Failure with a fixed message.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import result.ApiResult
import session.UserSession

internal class UpdateUserInfoResponseHandler(
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (LegacySingleModel<SignInResponse>) -> Unit {
    override fun invoke(p1: LegacySingleModel<SignInResponse>) {
        val user = p1.item
        if (user != null) {
            // Stored first, so the session holds the updated user by the time the callback runs.
            UserSession.save(user)
            callback(ApiResult.Success(user))
        } else {
            callback(ApiResult.Failure(Exception("User Info is Empty from API")))
        }
    }
}
