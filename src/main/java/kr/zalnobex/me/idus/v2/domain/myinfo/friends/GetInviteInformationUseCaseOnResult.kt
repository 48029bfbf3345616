/*
 * Turns the invite-information LegacySingleModel into an ApiResult for the callback. It succeeds
 * only when state equals "success" and an item is present.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.friends

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInvite

private class GetInviteInformationUseCaseOnResult(
    private val callback: (ApiResult<FriendInvite>) -> Unit
) : (LegacySingleModel<FriendInvite>) -> Unit {

    override fun invoke(model: LegacySingleModel<FriendInvite>) {
        // This is an exact, case-sensitive string match. Any other state value yields Failure with
        // a bare Throwable that has no message.
        when (model.state == "success") {
            false -> callback(ApiResult.Failure(Throwable()))
            else ->
                model.item?.let { item ->
                    callback(ApiResult.Success(item))
                } ?: callback(ApiResult.Failure(Throwable()))
        }
    }
}
