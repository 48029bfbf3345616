/*
 * Records page analytics for the order refund screen through the lifecycle-aware base class. A
 * VIEW event is sent from the create hook and a RESUME event from the resume hook, and both carry
 * the order uuid. Both enable flags return true. Events passed to logEvent produce no output.
 * Callers get instances from the nested factory, which supplies the owner and uuid at runtime.
 */
package kr.zalnobex.me.idus.v2.presentation.order.refund.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent

class OrderRefundLogService(
    lifecycleOwner: LifecycleOwner,
    val orderUuid: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * The uuid is attached under order_uuid so events can be matched to an order; an empty uuid is
     * sent unchanged.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.order_refund,
            eventName = EventName.VIEW,
            stringProps = mapOf(Pair(PropertyKey.order_uuid, orderUuid))
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.order_refund,
            eventName = EventName.RESUME,
            stringProps = mapOf(Pair(PropertyKey.order_uuid, orderUuid))
        )
    }

    override fun logEvent(event: LogEvent) {

    }

    /**
     * Lets callers pass a lifecycle owner and uuid at runtime, since neither is available to
     * injection.
     */
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner, orderUuid: String): OrderRefundLogService
    }
}
