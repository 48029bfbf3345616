/*
 * Turns a notification-header Item response into an ApiResult for the wrapped callback; a present
 * item is sent as Success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.notification

import f0.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

internal class GerNotificationHeaderSuccessCallback(
    private val callback: (ApiResult<NotificationInfo>) -> Unit
) : (Item<NotificationInfo>) -> Unit {
    override fun invoke(result: Item<NotificationInfo>) {
        // A null item goes to ErrorHandler.handleEmpty with the same callback instead, and then no
        // Success is sent.
        val notificationInfo = result.item ?: return ErrorHandler.handleEmpty(callback)
        callback(ApiResult.Success(notificationInfo))
    }
}
