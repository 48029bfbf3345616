/*
 * Records analytics for the gift checkout page through KinesisLogger, using the order log info
 * supplied at construction. Page view and resume callbacks from the lifecycle-driven base service
 * both route into one page-event method. Receiver send-type changes that arrive as log events
 * become click records, and pay-method clicks are logged through a public method. Every record
 * carries the checkout route and id as string properties and the order total price as a number
 * property. It adds the order products under a list property only when they convert to a JSON
 * array. When the order log info is null, nothing is logged.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.log

import logevent.LogEvent
import logservice.BaseLogService
import app.cart2.OrderLogInfo
import app.cart2.toJsonArray
import androidx.lifecycle.LifecycleOwner
import events.ReceiverEvents
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

/**
 * checkoutInfo may be null, and every logging path checks it first and skips logging entirely when
 * it is absent.
 */
class GiftCheckoutLogService(
    private val checkoutInfo: OrderLogInfo?,
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Only SendTypeChanged events are handled here, and any other event type falls through the
     * when without being logged.
     */
    override fun logEvent(event: LogEvent) {
        when {
            event is ReceiverEvents.SendTypeChanged -> {
                checkoutInfo?.let { checkout ->
                    // Order products are attached only when they convert to a JSON array
                    val eventProducts = LinkedHashMap<PropertyKey, Any>()
                    checkout.orderProducts.toJsonArray()?.let { array ->
                        eventProducts[PropertyKey.order_products] = array
                    }
                    KinesisLogger.log(
                        pageName = PageName.gift_checkout,
                        section = Section.gift_send_type,
                        eventName = EventName.CLICK,
                        objectName = if (event.isKakaotalk) "kakaotalk" else "phonenumber",
                        objectType = ObjectType.gift_send_type,
                        stringProps = mapOf(
                            PropertyKey.checkout_route to checkout.checkoutRoute,
                            PropertyKey.checkout_id to checkout.checkoutId
                        ),
                        numberProps = mapOf(PropertyKey.order_total_price to checkout.orderTotalPrice),
                        listProps = eventProducts
                    )
                }
            }
        }
    }

    override fun logResume() {
        logPageEvent(name = EventName.RESUME)
    }

    override fun logView() {
        logPageEvent(name = EventName.VIEW)
    }

    /**
     * Logs a click on a pay method, where position and payType are optional and each adds a
     * property only when it is non-null.
     */
    fun logPayClick(payCodeName: String, position: Int?, payType: String?) {
        checkoutInfo?.let { checkout ->
            val totalPrice = checkout.orderTotalPrice
            val pairs = if (position != null) {
                mapOf(
                    PropertyKey.order_total_price to totalPrice,
                    PropertyKey.position to (position + 1)
                )
            } else {
                mapOf(PropertyKey.order_total_price to totalPrice)
            }
            // This map is mutable so the pay type can be added to the string properties only when
            // one was given.
            val pairs2 = mutableMapOf(
                PropertyKey.checkout_route to checkout.checkoutRoute,
                PropertyKey.checkout_id to checkout.checkoutId
            )
            payType?.let {
                pairs2[PropertyKey.pay_type] = it
            }
            val eventProducts = LinkedHashMap<PropertyKey, Any>()
            checkout.orderProducts.toJsonArray()?.let { array ->
                eventProducts[PropertyKey.order_products] = array
            }
            KinesisLogger.log(
                pageName = PageName.gift_checkout,
                section = Section.pay_type,
                eventName = EventName.CLICK,
                objectName = payCodeName,
                objectType = ObjectType.pay_type_name,
                stringProps = pairs2,
                numberProps = pairs,
                listProps = eventProducts
            )
        }
    }

    /**
     * Shared by logView and logResume, this logs a page-level record with no section, object name
     * or object type, and the caller chooses the event name.
     */
    fun logPageEvent(name: EventName) {
        checkoutInfo?.let {
            val eventProducts = LinkedHashMap<PropertyKey, Any>()
            it.orderProducts.toJsonArray()?.let { array ->
                eventProducts[PropertyKey.order_products] = array
            }
            KinesisLogger.log(
                pageName = PageName.gift_checkout,
                section = null,
                eventName = name,
                objectName = null,
                objectType = null,
                stringProps = mapOf(
                    PropertyKey.checkout_route to it.checkoutRoute,
                    PropertyKey.checkout_id to it.checkoutId
                ),
                numberProps = mapOf(PropertyKey.order_total_price to it.orderTotalPrice),
                listProps = eventProducts
            )
        }
    }
}
