/*
 * Sends checkout page logs through KinesisLogger when the screen is created and when it resumes,
 * built from the order's OrderLogInfo. Both lifecycle hooks are enabled and route to the private
 * logEvent with VIEW or RESUME. The public LogEvent overload does nothing, so these lifecycle logs
 * are the only ones sent.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.log

import app.cart2.OrderLogInfo
import checkoutlog.OrderProductsJsonMapper
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import org.json.JSONArray

class CheckoutLogService (
    private val logInfo: OrderLogInfo?,
    lifecycleOwner: LifecycleOwner
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Empty marker type; CheckoutActivity injects it but builds CheckoutLogService directly.
     */
    interface LogServiceFactory

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        logEvent(EventName.VIEW)
    }

    override fun logOnResume() {
        logEvent(EventName.RESUME)
    }

    override fun logEvent(logEvent: LogEvent) {
        // NO OP
    }

    private fun logEvent(name: EventName) {
        // A null logInfo skips logging entirely.
        logInfo?.run {
            val products = LinkedHashMap<PropertyKey, Any>()
            val orderProductsJson: JSONArray? = OrderProductsJsonMapper.toJsonArray(orderProducts)
            // order_products is added only when the mapper yields a JSON array, so listProps may
            // be an empty map.
            if (orderProductsJson != null) {
                products[PropertyKey.order_products] = orderProductsJson
            }
            KinesisLogger.sendLog(
                pageName = PageName.checkout,
                eventName = name,
                stringProps = mapOf(
                    PropertyKey.checkout_route to checkoutRoute,
                    PropertyKey.checkout_id to checkoutId
                ),
                numberProps = mapOf(PropertyKey.order_total_price to orderTotalPrice),
                listProps = products
            )
        }
    }
}
