/*
 * Sends analytics for the order refund page. Both tracking hooks return true; onCreateWork logs a
 * VIEW event and onResumeWork logs a RESUME event for PageName.order_refund, each tagged with the
 * order's uuid.
 */
package order.refund

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class OrderRefundViewModel(
    lifecycleOwner: x_2,
    private val orderUuid: String
) : BaseLogObserver(lifecycleOwner) {

    interface Factory {
        fun create(lifecycleOwner: x_2, orderUuid: String): OrderRefundViewModel
    }

    override fun isViewTracked(): Boolean = true

    override fun isResumeTracked(): Boolean = true

    /**
     * No UI events are handled on this page.
     */
    override fun onEvent(event: UiEvent) {}

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.order_refund,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid
            )
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.order_refund,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid
            )
        )
    }
}
