/*
 * Logs clicks on the product detail purchase buttons. The membership button and the plain buy
 * button each map to their own event value, and both are logged in the CTA section with the
 * product uuid; other events log nothing.
 */
package app.productlog

import androidx.lifecycle.x_2
import analytics.logEvent
import app.detail.event.BuyAction
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import uievent.UiEvent

/**
 * 구매 버튼 클릭 로그
 */
class OrderButtonClickLogger(lifecycleOwner: x_2) : BaseLogObserver(lifecycleOwner) {

    override fun isViewTracked() = false

    override fun isResumeTracked(): Boolean = false

    override fun onEvent(event: UiEvent) {
        // Each matched event becomes a (product uuid, event value) pair; the else branch yields
        // null, and the safe call then skips logging.
        when (event) {
            is BuyAction.ClickMembership -> Pair(
                event.productUuid,
                ORDER_WITH_DPLUS
            )
            is BuyAction.ClickBuy -> Pair(event.productUuid, ORDER_WITHOUT_DPLUS)
            else -> null
        }?.logClick()
    }

    /**
     * first goes into the product_uuid property and second becomes the event value.
     */
    private fun Pair<String, String>.logClick() = logEvent(
        pageName = PageName.product_detail,
        section = Section.cta_section,
        eventName = EventName.CLICK,
        eventValue = second,
        logLabel = LogLabel.option_handler,
        stringProps = mapOf(PropertyKey.product_uuid to first)
    )

    companion object {
        private const val ORDER_WITH_DPLUS = "order_with_dplus"
        private const val ORDER_WITHOUT_DPLUS = "order_without_dplus"
    }

    interface Factory {
        fun create(lifecycleOwner: x_2): OrderButtonClickLogger
    }
}
