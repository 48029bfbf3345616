/*
 * Error handler for the invite-rank request. It passes the throwable to the callback wrapped in
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.friends

import result.ApiResult
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank

private class GetInviteRankInformationUseCaseOnError(
    private val callback: (ApiResult<FriendInviteRank>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
