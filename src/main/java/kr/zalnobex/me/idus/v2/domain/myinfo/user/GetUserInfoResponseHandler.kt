/*
 * Handles a fetched user-info response: a non-null item is saved to UserSession and then reported
 * as Success, while a null item yields a Failure with a fixed message.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import result.ApiResult
import session.UserSession

internal class GetUserInfoResponseHandler(
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (LegacySingleModel<SignInResponse>) -> Unit {
    override fun invoke(p1: LegacySingleModel<SignInResponse>) {
        val user = p1.item
        if (user != null) {
            // The session is saved before the callback runs, so it already holds this user when
            // the callback reacts.
            UserSession.save(user)
            callback(ApiResult.Success(user))
        } else {
            callback(ApiResult.Failure(Exception("User Info is Empty from API")))
        }
    }
}
