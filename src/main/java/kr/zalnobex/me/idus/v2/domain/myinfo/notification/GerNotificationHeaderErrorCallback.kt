/*
 * Function object that wraps any Throwable in ApiResult.Failure and passes it to the
 * notification-header callback it was built with.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.notification

import result.ApiResult
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

internal class GerNotificationHeaderErrorCallback(
    private val callback: (ApiResult<NotificationInfo>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
