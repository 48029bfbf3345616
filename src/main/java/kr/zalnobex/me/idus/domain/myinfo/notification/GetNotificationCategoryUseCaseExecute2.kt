/*
 * Passes a loaded Items<NotificationCategory> to the callback as Resource.Success, but only when
 * its list has entries.
 */
package kr.zalnobex.me.idus.domain.myinfo.notification

import helper.EmptyResultHelper

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationCategory

import resource.Resource

internal class GetNotificationCategoryUseCaseExecute2(
    val callback: Function1<Resource<Items<NotificationCategory>>, Unit>
) : Function1<Items<NotificationCategory>, Unit> {
    override fun invoke(items: Items<NotificationCategory>) {
        // A null list and an empty list are treated alike and go to EmptyResultHelper.notifyEmpty,
        // so the Items object is not passed on in either case.
        if (items.list.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback.invoke(Resource.Success(items))
        }
    }
}
