/*
 * Turns the legacy reply to a marketing notification update into a
 * Resource<UpdateNotificationSettingResponse> and passes it to the caller.
 */
package kr.zalnobex.me.idus.domain.myinfo.setting.notification

import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class PostMarketingNotificationSettingUseCaseExecute2(
    private val callback: (Resource<UpdateNotificationSettingResponse>) -> Unit
) : Function1<LegacySingleModel<*>, Unit> {
    override fun invoke(p1: LegacySingleModel<*>) {
        // The comparison is exact and case-sensitive, so only the literal "success" counts and
        // "SUCCESS" does not.
        val isSusccess = p1.state == "success"
        val data = if (isSusccess) p1.item as UpdateNotificationSettingResponse? else null
        if (isSusccess && data != null) {
            callback(Resource.Success(data))
        } else {
            // A failed state or a missing item both arrive here as a Throwable with no message, so
            // the server's state text is not passed on.
            callback(Resource.Error(Throwable()))
        }
    }
}
