/*
 * Defines the closed set of events the checkout order screen reacts to. Argument-free signals are
 * singleton objects, and the classes carry a message, loading flag, amount, selected coupon, order
 * info or a point amount with its type. Being sealed, a when over it can be exhaustive.
 */
package app.checkout.order

import app.state.UiEvent
import kr.zalnobex.me.idus.api.model.checkout.Coupon
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType

internal sealed class CheckoutEvent : UiEvent() {
    object ShowCouponsEvent : CheckoutEvent()
    object ClearEvent : CheckoutEvent()
    object RetryEvent : CheckoutEvent()
    object ApplyEvent : CheckoutEvent()
    class MessageEvent(val message: String) : CheckoutEvent()
    class ErrorEvent(val message: String) : CheckoutEvent()
    class LoadingEvent(val loading: Boolean) : CheckoutEvent()
    class AmountEvent(val amount: Double) : CheckoutEvent()
    class CouponSelectEvent(val coupon: Coupon) : CheckoutEvent()
    class OrderInfoEvent(val orderInfo: OrderInfoResponse) : CheckoutEvent()
    class PointUseEvent(val points: Int, val pointType: PointType) : CheckoutEvent()
}
