/*
 * Sends checkout analytics to KinesisLogger through the hooks of BaseLogService. The view and
 * resume hooks both go through logPageEvent, and payment clicks from logClick go through
 * logPayClick. Both builders attach the checkout route, the id, the total price and, when
 * conversion succeeds, the product JSON array. A null checkoutInfo makes every log call a no-op.
 */
package kr.zalnobex.me.idus.presentation.checkout.log

import paymentclick.PaymentClickDispatcher

import paymentanalytics.PaymentAnalytics

import action.Action

import logservice.BaseLogService

import checkoutinfo.CheckoutInfo
import checkoutinfo.ProductJsonConverter

import androidx.lifecycle.LifecycleOwner

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

import org.json.JSONArray

class CheckoutLogService(
    private val checkoutInfo: CheckoutInfo?,
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {

    /**
     * Both flags return true, enabling view and resume logging.
     */
    override val isViewLogEnabled: Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Only the two payment event types are logged; any other Action falls through the when and is
     * ignored.
     */
    override fun logClick(event: Action) {
        when(event) {
            is PaymentAnalytics.PaymentClick -> {
                // The dispatcher hands back name, type and index, and they are passed positionally
                // in logPayClick's name, index, type order.
                PaymentClickDispatcher.dispatch(event) { payCodeName, payType, payIndex ->
                    logPayClick(payCodeName, payIndex, payType)
                }
            }
            is PaymentAnalytics.PaymentSelectedEvent -> {
                logPayClick(
                    payCodeName = event.payCodeName,
                    payType = event.payType,
                    payIndex = event.index
                )
            }
        }
    }

    override fun logView() {
        logPageEvent(EventName.VIEW)
    }

    override fun logResume() {
        logPageEvent(EventName.RESUME)
    }

    /**
     * VIEW and RESUME send the same payload and differ only in the event name.
     */
    private fun logPageEvent(eventName: EventName) {
        checkoutInfo?.let { checkoutInfo ->
            KinesisLogger.log(
                pageName = PageName.checkout,
                eventName = eventName,
                stringProps = mapOf(
                    PropertyKey.checkout_route to checkoutInfo.checkoutRoute,
                    PropertyKey.checkout_id to checkoutInfo.checkoutId
                ),
                numberProps = mapOf(
                    PropertyKey.order_total_price to checkoutInfo.totalPrice
                ),
                objectProps = mutableMapOf<PropertyKey, JSONArray>().apply {
                    // When the converter returns null, order_products is left out rather than sent
                    // empty.
                    ProductJsonConverter.toJsonArray(checkoutInfo.products)?.let { array ->
                        put(PropertyKey.order_products, array)
                    }
                }
            )
        }
    }

    /**
     * Callable directly as well as from logClick; payIndex and payType are optional.
     */
    fun logPayClick(
        payCodeName: String,
        payIndex: Int? = null,
        payType: String? = null
    ) {
        checkoutInfo?.let { checkoutInfo ->
            val totalPrice = checkoutInfo.totalPrice

            // The position is one-based, so payIndex 0 is logged as position 1; without an index,
            // only the total price is sent.
            val metrics = payIndex?.let { idx ->
                mapOf(
                    PropertyKey.order_total_price to totalPrice,
                    PropertyKey.position to idx.inc()
                )
            } ?: mapOf(PropertyKey.order_total_price to totalPrice)

            KinesisLogger.log(
                pageName = PageName.checkout,
                eventName = EventName.CLICK,
                section = Section.pay_type,
                eventValue = payCodeName,
                objectType = ObjectType.pay_type_name,
                stringProps = mutableMapOf(
                    PropertyKey.checkout_route to checkoutInfo.checkoutRoute,
                    PropertyKey.checkout_id to checkoutInfo.checkoutId
                ).apply {
                    // pay_type is added only when a type was supplied.
                    payType?.let { payType ->
                        put(PropertyKey.pay_type, payType)
                    }
                },
                numberProps = metrics,
                objectProps = mutableMapOf<PropertyKey, JSONArray>().apply {
                    ProductJsonConverter.toJsonArray(checkoutInfo.products)?.let { array ->
                        put(PropertyKey.order_products, array)
                    }
                }
            )
        }
    }

}
