package app.coupon.orderdetail

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.order.refund.OrderRefundAction
import app.result5.BaseEvent
import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/**
 * Logs view, resume and refund clicks for the coupon order detail page, always tagged with
 * orderId.
 */
class CouponOrderDetailTracker constructor(
    owner: LifecycleOwner,
    private val orderId: Long
) : BaseLogObserver(owner) {

    interface CouponOrderDetailTrackerFactory {
        fun create(owner: LifecycleOwner, orderId: Long): CouponOrderDetailTracker
    }

    /**
     * Both flags are fixed on, so every event handled here is sent.
     */
    override val loggingEnabled: Boolean = true
    override val trackingEnabled: Boolean = true

    override fun onEvent(event: UiEvent) {
        // Only the time-deal refund click is logged; other UI events are ignored.
        when (event) {
            is OrderRefundAction.ClickQualaVikOrderRefund -> {
                logEvent(
                    page = PageName.coupon_order_detail,
                    event = EventName.CLICK,
                    label = "order_refund",
                    pp = androidx.activity.b_2.w(PropertyKey.order_id, orderId)
                )
            }
        }
    }

    /**
     * Nothing is done after an event is sent.
     */
    override fun onBaseEvent(event: BaseEvent) = Unit

    override fun onCreateWork() {
        logEvent(
            page = PageName.coupon_order_detail,
            event = EventName.VIEW,
            pp = androidx.activity.b_2.w(PropertyKey.order_id, orderId)
        )
    }

    override fun onResumeWork() {
        logEvent(
            page = PageName.coupon_order_detail,
            event = EventName.RESUME,
            pp = androidx.activity.b_2.w(PropertyKey.order_id, orderId)
        )
    }
}
