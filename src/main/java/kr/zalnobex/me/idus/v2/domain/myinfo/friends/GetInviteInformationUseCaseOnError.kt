/*
 * Error handler for the invite-information request. It passes the throwable to the callback
 * wrapped in ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.friends

import result.ApiResult
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInvite

private class GetInviteInformationUseCaseOnError(
    private val callback: (ApiResult<FriendInvite>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
