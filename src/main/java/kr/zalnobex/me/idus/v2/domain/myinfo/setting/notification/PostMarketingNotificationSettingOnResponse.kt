/*
 * Maps the legacy response to a marketing notification update into an ApiResult. It gives Success
 * only when the state is "success" and an item came back, and Failure otherwise.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.setting.notification

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse

class PostMarketingNotificationSettingOnResponse(
    private val callback: (ApiResult<UpdateNotificationSettingResponse>) -> Unit
) : (LegacySingleModel<UpdateNotificationSettingResponse>) -> Unit {
    override fun invoke(model: LegacySingleModel<UpdateNotificationSettingResponse>) {
        val updateNotificationSettingResponse = model.item
        // Both conditions must hold. For example, state "success" with a null item still ends in
        // the else branch below.
        if (model.state == "success" && updateNotificationSettingResponse != null) {
            callback(ApiResult.Success(updateNotificationSettingResponse))
        } else {
            // The bare Throwable drops the model's message, so callers cannot tell why the update
            // failed.
            callback(ApiResult.Failure(Throwable()))
        }
    }
}
