/*
 * Converts a failed invite-rank request into Resource.Error, keeping the original throwable so the
 * callback can see the cause.
 */
package kr.zalnobex.me.idus.domain.myinfo.friends

import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank
import resource.Resource

internal class GetInviteRankInformationErrorCallback(
    val callback: (Resource<FriendInviteRank>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
