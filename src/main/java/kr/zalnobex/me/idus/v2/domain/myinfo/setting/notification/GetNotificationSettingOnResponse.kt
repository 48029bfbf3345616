/*
 * Maps a legacy single-item notification settings response to Success only when the state is
 * "success" and an item is present, and to Failure otherwise.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.setting.notification

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice

class GetNotificationSettingOnResponse(
    private val callback: (ApiResult<Notice>) -> Unit
) : (LegacySingleModel<Notice>) -> Unit {
    override fun invoke(model: LegacySingleModel<Notice>) {
        val notice = model.item
        // A "success" state with a null item also fails. The Failure holds a bare Throwable, so no
        // server message reaches the callback.
        if (model.state == "success" && notice != null) {
            callback(ApiResult.Success(notice))
        } else {
            callback(ApiResult.Failure(Throwable()))
        }
    }
}
