/*
 * Logs order completion analytics when the completion page is created and resumed. Assisted
 * injection supplies the optional checkout and gift card payment info together with the view's
 * lifecycle owner, which is handed to BaseLogObserver. onCreateWork sends VIEW and onResumeWork
 * sends RESUME, both through sendEvent. sendEvent logs once for each non-null info object, so a
 * single call may log zero, one or two events.
 */
package app.order.complete

import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner

import analytics.logEvent

import app.analytics.model.GiftCardPaymentInfo
import app.analytics.model.PaymentLogInfo
import app.logging2.BaseLogObserver
import app.util3.toYesNo

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import app.cart2.toJsonArray

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

import session.UserSession

import uievent.UiEvent

class OrderCompletePresenter @AssistedInject constructor(
    @Assisted val checkoutInfo: PaymentLogInfo?,
    @Assisted val giftCardInfo: GiftCardPaymentInfo?,
    @Assisted viewLifecycleOwner: LifecycleOwner
) : BaseLogObserver(viewLifecycleOwner) {
    /**
     * The payment info and the lifecycle owner are passed in at runtime through this factory
     * rather than taken from the dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            checkoutInfo: PaymentLogInfo?,
            giftCardInfo: GiftCardPaymentInfo?,
            viewLifecycleOwner: LifecycleOwner
        ): OrderCompletePresenter
    }

    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true
    val pageName: PageName = PageName.order_complete

    /**
     * UI events are ignored; only the lifecycle callbacks below send logs.
     */
    override fun onEvent(event: UiEvent) = Unit

    override fun onResumeWork() {
        sendEvent(EventName.RESUME)
    }

    override fun onCreateWork() {
        sendEvent(EventName.VIEW)
    }

    fun sendEvent(eventName: EventName) {
        // Logs under order_complete; a null couponId is sent as an empty string, and orderProducts
        // is sent as a JSON array.
        this.checkoutInfo?.run {
            logEvent(
                pageName = pageName,
                eventName = eventName,
                stringProps = mapOf(
                    PropertyKey.checkout_route to checkoutRoute,
                    PropertyKey.checkout_id to checkoutId,
                    PropertyKey.coupon_id to (couponId ?: ""),
                    PropertyKey.is_hide_product_name to isInvisibleProductName.toYesNo(),
                    PropertyKey.order_num to orderNumber
                ),
                numberProps = mapOf(
                    PropertyKey.pay_order_total_price to payOrderTotalPrice,
                    PropertyKey.use_coupon_price to useCouponPrice,
                    PropertyKey.use_point_amount to usePointAmount,
                    PropertyKey.payment_id to paymentId
                ),
                objectProps = mapOf(
                    PropertyKey.order_products to orderProducts.toJsonArray()
                )
            )
        }

        // Logs under gift_card_order_complete; is_firstorder is Y only when the session user's
        // isPurchased equals 0, and N when it differs or the user info is null.
        this.giftCardInfo?.run {
            logEvent(
                pageName = PageName.gift_card_order_complete,
                eventName = eventName,
                stringProps = mutableMapOf(
                    PropertyKey.checkout_id to checkoutId,
                    PropertyKey.gift_card_order_num to orderNumber,
                    PropertyKey.is_firstorder to (if (UserSession.getUserInfo()?.isPurchased == 0) "Y" else "N")
                ),
                numberProps = mapOf(PropertyKey.gift_card_price to giftCardPrice)
            )
        }
    }
}
