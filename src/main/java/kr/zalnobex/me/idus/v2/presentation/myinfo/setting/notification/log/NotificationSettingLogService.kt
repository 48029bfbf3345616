/*
 * Sends Kinesis page events for the notification settings screen and is tied to a lifecycle owner
 * through AbsLifeCycleAwareLogService. Both enable flags return true. Each hook logs one
 * notification_update event: VIEW on create and RESUME on resume. logEvent drops whatever it
 * receives. Instances come from LogServiceFactory, which takes the owning lifecycle.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class NotificationSettingLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): NotificationSettingLogService
    }
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logEvent(logEvent: LogEvent) {}

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.notification_update,
            eventName = EventName.VIEW
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.notification_update,
            eventName = EventName.RESUME
        )
    }
}
