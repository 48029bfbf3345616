/*
 * Reports a failed update of the friends' notification setting to the callback as Resource.Error
 * with the Throwable.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import resource.Resource

class UpdateFriendsNotificationErrorHandler(private val callback: (Resource<DefaultStateResponse>) -> Unit)
    : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
