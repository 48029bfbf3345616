/*
 * Converts the legacy notification setting update response into an ApiResult. The result is
 * Success only when the state is "success" and an item is present, and Failure otherwise.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.setting.notification

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse

class PostNotificationSettingOnResponse(
    private val callback: (ApiResult<UpdateNotificationSettingResponse>) -> Unit
) : (LegacySingleModel<UpdateNotificationSettingResponse>) -> Unit {
    override fun invoke(model: LegacySingleModel<UpdateNotificationSettingResponse>) {
        val updateNotificationSettingResponse = model.item
        // A null item counts as failure even when the state says "success".
        if (model.state == "success" && updateNotificationSettingResponse != null) {
            callback(ApiResult.Success(updateNotificationSettingResponse))
        } else {
            // The Failure carries a Throwable with no message, so the model's message does not
            // reach the callback.
            callback(ApiResult.Failure(Throwable()))
        }
    }
}
