/*
 * Sends view and resume events for the received gift detail page to Kinesis, tagging each with the
 * order number. Both lifecycle flags are fixed to true, so both hooks report that logging is
 * enabled.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.received.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import event.LogEvent

internal class ReceivedGiftLogService(
    lifecycleOwner: ReceivedGiftDetailActivity,
    private val orderNumber: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface Marker

    /**
     * These are constants, so neither kind of logging can be switched off at runtime.
     */
    private val trackViewEvents = true
    private val trackResumeEvents = true

    override fun isCreateLogEnabled(): Boolean {
        return trackViewEvents
    }

    override fun isResumeLogEnabled(): Boolean {
        return trackResumeEvents
    }

    override fun logOnCreate() {
        logEvent(EventName.VIEW)
    }

    override fun logOnResume() {
        logEvent(EventName.RESUME)
    }

    /**
     * This public overload ignores its event. Only the private EventName overload below actually
     * sends anything.
     */
    override fun logEvent(logEvent: LogEvent) {

    }

    /**
     * Every event goes under the gift_given_detail page with a single order_num property.
     */
    private fun logEvent(name: EventName) {
        KinesisLogger.log(
            pageName = PageName.gift_given_detail,
            eventName = name,
            stringProps = mapOf(PropertyKey.order_num to orderNumber)
        )
    }
}
