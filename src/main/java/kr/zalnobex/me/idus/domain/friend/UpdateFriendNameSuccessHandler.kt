/*
 * Passes the UpdateFriendInfoResponse from a friend-name update to the callback, wrapped in
 * Resource.Success without changing it.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import resource.Resource

class UpdateFriendNameSuccessHandler(private val callback: (Resource<UpdateFriendInfoResponse>) -> Unit)
    : Function1<UpdateFriendInfoResponse, Unit> {
    override fun invoke(response: UpdateFriendInfoResponse) {
        callback(Resource.Success(response))
    }
}
