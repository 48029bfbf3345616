/*
 * Handles an Item<NotificationInfo> response by handing its data to the callback as
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.myinfo.notification

import helper.EmptyResultHelper

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

import resource.Resource

internal class GerNotificationHeaderUseCaseExecute2(
    val callback: Function1<Resource<NotificationInfo>, Unit>
) : Function1<Item<NotificationInfo>, Unit> {
    override fun invoke(it: Item<NotificationInfo>) {
        val data = it.data
        // A null payload goes to EmptyResultHelper.notifyEmpty, so Success is only built from a
        // non-null value.
        if (data == null) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback.invoke(Resource.Success(data))
        }
    }
}
