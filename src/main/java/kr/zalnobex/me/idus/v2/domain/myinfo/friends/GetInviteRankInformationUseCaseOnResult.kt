/*
 * Turns the invite-rank LegacySingleModel into an ApiResult for the callback. It sends Success
 * with the item only when state is "success" and item is non-null.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.friends

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank

private class GetInviteRankInformationUseCaseOnResult(
    private val callback: (ApiResult<FriendInviteRank>) -> Unit
) : (LegacySingleModel<FriendInviteRank>) -> Unit {

    override fun invoke(model: LegacySingleModel<FriendInviteRank>) {
        // Example: state "success" with a null item still ends in Failure(Throwable()) through the
        // elvis branch, so the callback never receives a null item.
        when (model.state == "success") {
            false -> callback(ApiResult.Failure(Throwable()))
            else ->
                model.item?.let { item ->
                    callback(ApiResult.Success(item))
                } ?: callback(ApiResult.Failure(Throwable()))
        }
    }
}
