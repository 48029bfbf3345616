/*
 * Unwraps a legacy single-item invite-rank response for the callback, reporting success only when
 * the response state is the literal "success" and an item is present.
 */
package kr.zalnobex.me.idus.domain.myinfo.friends

import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class GetInviteRankInformationSuccessCallback(
    val callback: (Resource<FriendInviteRank>) -> Unit
) : Function1<LegacySingleModel<FriendInviteRank>, Unit> {

    override fun invoke(singleModel: LegacySingleModel<FriendInviteRank>) {
        if (singleModel.state == "success") {
            singleModel.item?.let {
                callback(Resource.Success(it))
            } ?: let {
                callback(Resource.Error(Throwable()))
            }
        } else {
            callback(Resource.Error(Throwable()))
        }
    }
}
