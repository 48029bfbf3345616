/*
 * Wraps any Throwable it receives in Resource.Error and passes it straight to the stored
 * NotificationInfo callback.
 */
package kr.zalnobex.me.idus.domain.myinfo.notification

import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

import resource.Resource

internal class GerNotificationHeaderUseCaseExecute1(
    val callback: Function1<Resource<NotificationInfo>, Unit>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
