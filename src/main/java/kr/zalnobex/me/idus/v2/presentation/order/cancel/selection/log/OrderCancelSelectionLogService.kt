/*
 * Sends page logs for the order cancel selection screen. It sends a VIEW event on create and a
 * RESUME event on resume, both under order_cancel_select, each gated by one of two flags that are
 * both true. Event logging is ignored.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class OrderCancelSelectionLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = canLog

    override fun isResumeLogEnabled(): Boolean = isActive

    val canLog = true

    val isActive = true

    override fun logOnResume() {
        KinesisLogger.sendLog(pageName = PageName.order_cancel_select, eventName = EventName.RESUME)
    }

    override fun logOnCreate() {
        KinesisLogger.sendLog(pageName = PageName.order_cancel_select, eventName = EventName.VIEW)
    }

    // no-op
    override fun logEvent(event: LogEvent) = Unit

    /**
     * Has no members; the activity injects it only so that the log service is created after
     * injection.
     */
    interface Factory
}
