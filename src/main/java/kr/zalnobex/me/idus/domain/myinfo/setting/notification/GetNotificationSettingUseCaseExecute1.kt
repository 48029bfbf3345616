/*
 * Forwards any Throwable raised while loading notification settings to the caller, unchanged, as a
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.myinfo.setting.notification

import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice
import resource.Resource

internal class GetNotificationSettingUseCaseExecute1(
    private val callback: (Resource<Notice>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
