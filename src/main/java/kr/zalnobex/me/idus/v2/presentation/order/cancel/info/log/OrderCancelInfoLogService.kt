/*
 * Sends page-view analytics for the individual order-cancel screen through KinesisLogger, tagged
 * with the order's UUID. The create hook records a VIEW event and the resume hook a RESUME event.
 * Both carry the UUID given at construction under the order_uuid key. The enabled flags switch
 * both hooks on, while events passed to logEvent are dropped.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.info.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class OrderCancelInfoLogService(
    lifecycleOwner: LifecycleOwner,
    private val orderUuid: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    override fun logEvent(event: LogEvent) {
        // do nothing
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.order_cancel_individual,
            eventName = EventName.RESUME,
            stringProps = linkedMapOf(
                PropertyKey.order_uuid to orderUuid
            )
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.order_cancel_individual,
            eventName = EventName.VIEW,
            stringProps = linkedMapOf(
                PropertyKey.order_uuid to orderUuid
            )
        )
    }

    interface LogServiceFactory
}
