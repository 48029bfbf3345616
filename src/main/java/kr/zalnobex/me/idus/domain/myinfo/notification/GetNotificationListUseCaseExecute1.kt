/*
 * Wraps each Throwable it is given in Resource.Error and reports it to the callback for
 * Items<NotificationInfo>.
 */
package kr.zalnobex.me.idus.domain.myinfo.notification

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

import resource.Resource

internal class GetNotificationListUseCaseExecute1(
    val callback: Function1<Resource<Items<NotificationInfo>>, Unit>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
