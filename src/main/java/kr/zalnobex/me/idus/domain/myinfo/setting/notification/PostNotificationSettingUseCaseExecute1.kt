/*
 * Forwards any Throwable raised while updating a notification setting straight to the caller as a
 * Resource.Error, with the original cause kept.
 */
package kr.zalnobex.me.idus.domain.myinfo.setting.notification

import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import resource.Resource

internal class PostNotificationSettingUseCaseExecute1(
    private val callback: (Resource<UpdateNotificationSettingResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
