/*
 * Passes the DefaultStateResponse from updating the friends' notification setting to the callback,
 * wrapped in Resource.Success unchanged.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import resource.Resource

class UpdateFriendsNotificationSuccessHandler(private val callback: (Resource<DefaultStateResponse>) -> Unit)
    : Function1<DefaultStateResponse, Unit> {
    override fun invoke(response: DefaultStateResponse) {
        callback(Resource.Success(response))
    }
}
