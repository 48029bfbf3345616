/*
 * Wraps a show room theme response in ApiResult.Success and passes it to the callback unchanged,
 * with no check of its contents.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import result.ApiResult

internal class GetShowRoomThemeUseCaseSuccessHandler(
    private val callback: (ApiResult<EventShowRoomResponse>) -> Unit
) : (EventShowRoomResponse) -> Unit {
    override fun invoke(response: EventShowRoomResponse) {
        callback.invoke(ApiResult.Success(response))
    }
}
