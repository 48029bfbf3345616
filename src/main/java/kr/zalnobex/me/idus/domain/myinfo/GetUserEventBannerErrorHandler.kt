/*
 * Forwards any failure of the user-event banner request to the callback as Resource.Error of
 * UserEvent.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.event.UserEvent
import resource.Resource

class GetUserEventBannerErrorHandler(
    private val callback: (Resource<UserEvent>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
