/*
 * Records page-view analytics for the order-cancel request screen through KinesisLogger. The
 * create hook logs a VIEW event and the resume hook a RESUME event, both under the
 * order_cancel_request page with no extra properties. Both hooks are enabled, and events passed to
 * logEvent are dropped.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.request.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class OrderCancelRequestLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    override fun logEvent(event: LogEvent) {
        // do nothing
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.order_cancel_request,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.order_cancel_request,
            eventName = EventName.VIEW
        )
    }

    interface LogServiceFactory
}
