/*
 * Turns the legacy response for loading notification settings into a Resource<Notice> and delivers
 * it to the caller's callback.
 */
package kr.zalnobex.me.idus.domain.myinfo.setting.notification

import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class GetNotificationSettingUseCaseExecute2(
    private val callback: (Resource<Notice>) -> Unit
) : Function1<LegacySingleModel<*>, Unit> {
    override fun invoke(p1: LegacySingleModel<*>) {
        val isSusccess = p1.state == "success"
        // A null item casts to null, but a non-null item that is not a Notice throws
        // ClassCastException at this cast.
        val data = if (isSusccess) p1.item as Notice? else null
        // For example, state "fail", or state "success" with a null item, ends in the else branch.
        if (isSusccess && data != null) {
            callback(Resource.Success(data))
        } else {
            callback(Resource.Error(Throwable()))
        }
    }
}
