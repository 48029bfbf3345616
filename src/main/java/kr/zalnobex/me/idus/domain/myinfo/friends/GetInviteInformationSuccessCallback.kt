/*
 * Unwraps a legacy single-item response holding friend-invite information into a Resource for the
 * callback.
 */
package kr.zalnobex.me.idus.domain.myinfo.friends

import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInvite
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class GetInviteInformationSuccessCallback(
    val callback: (Resource<FriendInvite>) -> Unit
) : Function1<LegacySingleModel<FriendInvite>, Unit> {

    override fun invoke(singleModel: LegacySingleModel<FriendInvite>) {
        // Success needs both the exact state string "success" and a non-null item; if either is
        // missing, the callback gets Resource.Error with a bare Throwable that has no message.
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
