/*
 * Turns an error from the show room theme request into an ApiResult.Failure that carries the
 * original throwable, and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import result.ApiResult

internal class GetShowRoomThemeUseCaseErrorHandler(
    private val callback: (ApiResult<EventShowRoomResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
