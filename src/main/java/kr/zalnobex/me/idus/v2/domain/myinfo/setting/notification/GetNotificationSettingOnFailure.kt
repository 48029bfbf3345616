/*
 * Wraps any error thrown while loading notification settings in ApiResult.Failure and passes it to
 * the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.setting.notification

import result.ApiResult
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice

class GetNotificationSettingOnFailure(
    private val callback: (ApiResult<Notice>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
