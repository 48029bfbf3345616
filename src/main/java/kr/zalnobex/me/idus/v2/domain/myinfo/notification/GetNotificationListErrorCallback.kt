/*
 * Function object that wraps any Throwable from the notification-list request in ApiResult.Failure
 * and forwards it to the callback it holds.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.notification

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

internal class GetNotificationListErrorCallback(
    private val callback: (ApiResult<Items<NotificationInfo>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
