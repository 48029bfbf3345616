/*
 * Picks one user event from an Items response and reports it as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.event.UserEvent
import handler.ErrorHandler

private class GetUserEventBannerSuccessCallback(private val callback: (ApiResult<UserEvent>) -> Unit) :
    (Items<UserEvent>) -> Unit {
    override fun invoke(it: Items<UserEvent>) {
        // Only the first entry is used; a null or empty list goes to ErrorHandler.handle.
        it.items?.firstOrNull()?.let {
            callback(ApiResult.Success(it))
        } ?: ErrorHandler.handle(callback)
    }
}
