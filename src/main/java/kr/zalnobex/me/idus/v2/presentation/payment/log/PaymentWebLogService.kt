/*
 * Sends checkout-completion page events to Kinesis for the payment web screen, tied to the
 * lifecycle of the given PaymentWebActivity. The base class drives logOnCreate and logOnResume,
 * which are both enabled here and send VIEW and RESUME through the private logEvent. That method
 * logs one order_complete event when payment data is present and one gift_card_order_complete
 * event when gift card data is present. A screen with both therefore sends two events per hook,
 * and one with neither sends none.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import logging.LogEvent
import checkoutlog.OrderProductsJsonMapper
import session.UserSession
import app.util3.toYesNo
import payment.GiftCardData
import payment.PaymentData

class PaymentWebLogService(
    val paymentData: PaymentData?,
    val giftCardData: GiftCardData?,
    lifecycleOwner: PaymentWebActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    val pageName: PageName = PageName.order_complete

    /**
     * Generic LogEvent objects are discarded here, so events leave this class only through the
     * private logEvent below.
     */
    override fun logEvent(logEvent: LogEvent) = Unit

    override fun logOnResume() {
        logEvent(EventName.RESUME)
    }

    override fun logOnCreate() {
        logEvent(EventName.VIEW)
    }

    /**
     * String, number and object properties go in separate maps. A null coupon id is sent as an
     * empty string, and the hide-product-name flag is converted with toYesNo.
     */
    private fun logEvent(eventName: EventName) {
        paymentData?.let {
            KinesisLogger.log(
                pageName = pageName,
                eventName = eventName,
                stringProps = mapOf(
                    PropertyKey.checkout_route to it.checkoutRoute,
                    PropertyKey.checkout_id to it.checkoutId,
                    PropertyKey.coupon_id to it.couponId.orEmpty(),
                    PropertyKey.is_hide_product_name to it.isHideProductName.toYesNo(),
                    PropertyKey.order_num to it.orderNum
                ),
                numberProps = mapOf(
                    PropertyKey.pay_order_total_price to it.payOrderTotalPrice,
                    PropertyKey.use_coupon_price to it.useCouponPrice,
                    PropertyKey.use_point_amount to it.usePointAmount,
                    PropertyKey.payment_id to it.paymentId
                ),
                objectProps = mapOf(
                    PropertyKey.order_products to OrderProductsJsonMapper.map(it.orderProducts)
                )
            )
        }
        giftCardData?.let {
            // is_firstorder is Y only when the signed-in user's isPurchased equals 0. Missing user
            // info or any other value gives N.
            KinesisLogger.log(
                pageName = PageName.gift_card_order_complete,
                eventName = eventName,
                stringProps = mapOf(
                    PropertyKey.checkout_id to it.checkoutId,
                    PropertyKey.gift_card_order_num to it.giftCardOrderNum,
                    PropertyKey.is_firstorder to if (UserSession.get().userInfo?.isPurchased == 0) "Y" else "N"
                ),
                numberProps = mapOf(
                    PropertyKey.gift_card_price to it.price
                )
            )
        }
    }

    interface LogCallback
}
