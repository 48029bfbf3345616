/*
 * Logs product detail clicks for two UI event types and ignores all others. A ProductSelected
 * event logs a discount popup click with the product uuid. A ProductLogEvent logs a bundle benefit
 * click in the event's own section, with the bundle flag sent as yes/no and three numeric
 * properties. View and resume tracking are both off, so only events passed to onEvent produce
 * logs.
 */
package app.productlog

import androidx.lifecycle.x_2
import analytics.logEvent
import app.logging2.BaseLogObserver
import app.cart.state.ProductLogEntry
import app.util3.toYesNo
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import uievent.UiEvent
import app.detail.event.PurchaseEvent2

class BundleBenefitLogger(lifecycleOwner: x_2): BaseLogObserver(lifecycleOwner) {

    override fun isViewTracked() = false

    override fun isResumeTracked(): Boolean = false

    override fun onEvent(event: UiEvent) {
        if (event is PurchaseEvent2.ProductSelected) {
            logEvent(
                pageName = PageName.product_detail,
                section = Section.option_handler,
                eventName = EventName.CLICK,
                eventValue = "discount_popup",
                stringProps = mapOf(PropertyKey.product_uuid to event.productUuid)
            )
        } else if(event is ProductLogEntry.ProductLogEvent) {
            // The numeric properties are filled as bundle_benefit_id from durationMs,
            // more_quantity from endIndex and more_price from startIndex, so whoever fills the
            // event must follow that mapping.
            logEvent(
                pageName = PageName.product_detail,
                section = event.section,
                eventName = EventName.CLICK,
                eventValue = "bundle_benefit",
                stringProps = mapOf(
                    PropertyKey.product_uuid to event.productUuid,
                    PropertyKey.is_bundle_applicable to event.enabled.toYesNo()
                ),
                numberProps = mapOf(
                    PropertyKey.bundle_benefit_id to event.durationMs,
                    PropertyKey.more_quantity to event.endIndex,
                    PropertyKey.more_price to event.startIndex
                )
            )
        }
    }

    interface Factory {
        fun create(lifecycleOwner: x_2): BundleBenefitLogger
    }
}
