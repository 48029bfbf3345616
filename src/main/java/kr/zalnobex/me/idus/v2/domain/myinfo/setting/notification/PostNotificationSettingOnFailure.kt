/*
 * Wraps any error thrown while posting the notification setting in ApiResult.Failure and passes it
 * unchanged to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.setting.notification

import result.ApiResult
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse

class PostNotificationSettingOnFailure(
    private val callback: (ApiResult<UpdateNotificationSettingResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
