/*
 * Error handler that wraps the received Throwable in Resource.Error and forwards it to the
 * callback expecting Items<NotificationCategory>.
 */
package kr.zalnobex.me.idus.domain.myinfo.notification

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationCategory

import resource.Resource

internal class GetNotificationCategoryUseCaseExecute1(
    val callback: Function1<Resource<Items<NotificationCategory>>, Unit>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
