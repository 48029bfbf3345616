/*
 * Converts a Throwable from a showroom-theme request into Resource.Error and forwards it to the
 * callback.
 */
package kr.zalnobex.me.idus.domain.showroom

import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import resource.Resource

internal class ShowRoomThemeErrorHandler(
    private val callback: (Resource<EventShowRoomResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
