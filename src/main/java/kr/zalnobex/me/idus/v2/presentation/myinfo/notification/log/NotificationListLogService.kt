/*
 * Sends the notification inbox screen's analytics to Kinesis. It logs a VIEW event on create and a
 * RESUME event on resume, both under the inbox page name. It also turns item and link clicks into
 * CLICK events that carry the notification id as a noti_id object.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.notification.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.notification.view.NotificationListActivity
import me0.NotificationEvent
import ok.LogEvent

class NotificationListLogService(
    lifecycleOwner: NotificationListActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both lifecycle hooks are enabled, so the base service calls logOnResume and logOnCreate.
     */
    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    override fun logOnResume() {
        KinesisLogger.logEvent(
            pageName = PageName.inbox,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.logEvent(
            pageName = PageName.inbox,
            eventName = EventName.VIEW
        )
    }

    override fun logEvent(event: LogEvent) {
        // Item and link clicks both reduce to the notification id; every other event type returns
        // without logging anything.
        val id = when (event) {
            is NotificationEvent.ItemClick -> event.notification.id
            is NotificationEvent.LinkClick -> event.notification.id
            else -> return
        }

        logNotificationClick(id)
    }

    /**
     * Also callable directly with an id, bypassing the event mapping in logEvent.
     */
    fun logNotificationClick(id: String) {
        KinesisLogger.logEvent(
            pageName = PageName.inbox,
            eventName = EventName.CLICK,
            objectName = id,
            objectType = ObjectType.noti_id
        )
    }

    interface LogServiceFactory
}
