/*
 * Sends analytics for the coupon order detail page, each tagged with the order id given at
 * construction. Creation logs a VIEW event and resume logs a RESUME event; a refund click logs a
 * CLICK with the value "order_refund". Other UI events and every base event produce no log.
 */
package app.coupon.orderdetail

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.order.refund.OrderRefundAction
import app.result5.BaseEvent
import events.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class CouponOrderDetailTracker constructor(
    owner: x_2,
    private val orderId: Long
) : BaseLogObserver(owner) {

    /**
     * Creates a tracker from a lifecycle owner and the order id to tag events with.
     */
    interface CouponOrderDetailTrackerFactory {
        fun create(owner: x_2, orderId: Long): CouponOrderDetailTracker
    }

    /**
     * Both overrides return true for every instance.
     */
    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    override fun onEvent(event: UiEvent) {
        // Only the refund click is matched; any other UiEvent falls through with no log.
        when (event) {
            is OrderRefundAction.ClickQualaVikOrderRefund -> {
                logEvent(
                    pageName = PageName.coupon_order_detail,
                    eventName = EventName.CLICK,
                    eventValue = "order_refund",
                    numberProps = mapOf(PropertyKey.order_id to orderId)
                )
            }
        }
    }

    override fun onBaseEvent(event: BaseEvent) = Unit

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.coupon_order_detail,
            eventName = EventName.VIEW,
            numberProps = mapOf(PropertyKey.order_id to orderId)
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.coupon_order_detail,
            eventName = EventName.RESUME,
            numberProps = mapOf(PropertyKey.order_id to orderId)
        )
    }
}
