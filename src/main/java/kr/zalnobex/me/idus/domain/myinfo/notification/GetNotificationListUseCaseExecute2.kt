/*
 * Reports an Items<NotificationInfo> response to the callback as Resource.Success when its list is
 * non-empty.
 */
package kr.zalnobex.me.idus.domain.myinfo.notification

import helper.EmptyResultHelper

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

import resource.Resource

internal class GetNotificationListUseCaseExecute2(
    val callback: Function1<Resource<Items<NotificationInfo>>, Unit>
) : Function1<Items<NotificationInfo>, Unit> {
    override fun invoke(it: Items<NotificationInfo>) {
        // Both a null list and a zero-length list count as empty and are sent to
        // EmptyResultHelper.notifyEmpty instead.
        if (it.list.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback.invoke(Resource.Success(it))
        }
    }
}
