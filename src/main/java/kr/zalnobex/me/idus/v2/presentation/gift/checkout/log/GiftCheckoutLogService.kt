/*
 * Sends gift checkout view and resume events to the Kinesis logger, driven by the activity
 * lifecycle through the base service. Create and resume logging are both enabled, and each of
 * these hooks sends one event built from the order log info given at construction.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import ok.LogEvent
import app.cart2.OrderLogInfo
import checkoutlog.OrderProductsJsonMapper

class GiftCheckoutLogService(
    private val checkoutData: OrderLogInfo?,
    lifecycleOwner: GiftCheckoutActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface LogCallback

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        logEvent(EventName.VIEW)
    }

    override fun logOnResume() {
        logEvent(EventName.RESUME)
    }

    override fun logEvent(log: LogEvent) {
    }

    private fun logEvent(eventName: EventName) {
        // Nothing is logged when no order log info was given; otherwise the checkout route and
        // checkout id go as string properties and the order total as a number property.
        checkoutData?.let { data ->
            KinesisLogger.log(
                pageName = PageName.gift_checkout,
                eventName = eventName,
                stringProps = mapOf(
                    PropertyKey.checkout_route to data.checkoutRoute,
                    PropertyKey.checkout_id to data.checkoutId
                ),
                numberProps = mapOf(
                    PropertyKey.order_total_price to
                    data.orderTotalPrice
                ),
                objectProps = mutableMapOf<PropertyKey, Any>().apply {
                    // The products property is added only when the mapper returns a non-null JSON
                    // array, so objectProps can be sent empty.
                    OrderProductsJsonMapper.toJsonArray(data.orderProducts)?.run {
                        put(PropertyKey.order_products, this)
                    }
                }
            )
        }
    }
}
