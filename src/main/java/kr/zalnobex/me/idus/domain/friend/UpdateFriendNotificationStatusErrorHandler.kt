/*
 * Reports a failed friend notification status update to the callback as Resource.Error carrying
 * the original Throwable.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import resource.Resource

class UpdateFriendNotificationStatusErrorHandler(private val callback: (Resource<UpdateFriendInfoResponse>) -> Unit)
    : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
