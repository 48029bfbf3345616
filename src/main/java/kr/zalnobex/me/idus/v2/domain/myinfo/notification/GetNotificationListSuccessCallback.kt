/*
 * Checks a notification-list response before handing it to the wrapped callback as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.notification

import f0.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

internal class GetNotificationListSuccessCallback(
    private val callback: (ApiResult<Items<NotificationInfo>>) -> Unit
) : (Items<NotificationInfo>) -> Unit {
    override fun invoke(notificationInfo: Items<NotificationInfo>) {
        // A null or empty items list counts as no data and goes to ErrorHandler.handleEmpty, so
        // Success always carries at least one notification.
        if (notificationInfo.items.isNullOrEmpty()) {
            return ErrorHandler.handleEmpty(callback)
        }
        callback(ApiResult.Success(notificationInfo))
    }
}
