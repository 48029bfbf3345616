/*
 * Sends analytics logs for the gift card checkout page through KinesisLogger, tied to the owner's
 * lifecycle. One checkout id is generated per instance and attached to the create and resume logs,
 * so logs from the same screen share it.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.log

import checkoutevent.CheckoutEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent

class EvlaVikLogService(
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both flags are fixed to true, so isCreateLogEnabled and isResumeLogEnabled always report
     * enabled.
     */
    private val viewTrackingEnabled: Boolean = true
    private val resumeTrackingEnabled: Boolean = true
    val checkoutId: String = KinesisLogger.generateId()

    override fun logEvent(event: LogEvent) {
        // Only a favorite list click is logged here, and it is sent without the checkout id; any
        // other event is ignored.
        when (event) {
            is CheckoutEvent.FavoriteListClick -> {
                KinesisLogger.sendLog(
                    pageName = PageName.gift_card_checkout,
                    eventName = EventName.CLICK,
                    objectName = Object.gift_card_favorite_list.name
                )
            }
        }
    }

    fun logEvent(name: EventName) {
        KinesisLogger.sendLog(
            pageName = PageName.gift_card_checkout,
            eventName = name,
            stringProps = mapOf(
                PropertyKey.checkout_id to checkoutId
            )
        )
    }

    override fun isResumeLogEnabled(): Boolean
        = resumeTrackingEnabled

    override fun isCreateLogEnabled(): Boolean
        = viewTrackingEnabled

    override fun logOnResume() {
        logEvent(EventName.RESUME)
    }

    override fun logOnCreate() {
        logEvent(EventName.VIEW)
    }

    /**
     * Creates a log service bound to the given lifecycle owner.
     */
    interface LogServiceFactory {
        fun create(activity: LifecycleOwner): EvlaVikLogService
    }
}
