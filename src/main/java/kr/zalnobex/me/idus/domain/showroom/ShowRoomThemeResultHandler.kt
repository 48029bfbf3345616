/*
 * Wraps every EventShowRoomResponse as Resource.Success with no null or empty check, unlike the
 * legacy-model handlers, and passes it on.
 */
package kr.zalnobex.me.idus.domain.showroom

import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import resource.Resource

internal class ShowRoomThemeResultHandler(
    private val callback: (Resource<EventShowRoomResponse>) -> Unit
) : (EventShowRoomResponse) -> Unit {

    override fun invoke(eventShowRoomResponse: EventShowRoomResponse) {
        callback(Resource.Success(eventShowRoomResponse))
    }
}
