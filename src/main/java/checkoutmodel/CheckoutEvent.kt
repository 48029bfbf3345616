package checkoutmodel

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.checkout.Coupon
import app.analytics.model.AnalyticsPayment
import app.analytics.model.PaymentLogInfo

/**
 * Events the checkout view model posts to its screen.
 */
sealed class CheckoutEvent : UiEvent() {
    /** The list rows changed; the screen submits [items] to its adapter. */
    class ItemsChanged(val items: List<Any>) : CheckoutEvent()

    /** The order summary under the products is shown or hidden. */
    class ProductsVisibilityChanged(val visible: Boolean) : CheckoutEvent()

    /** A coupon was applied while points were in use, so the points were reset. */
    class CouponApplied(val coupon: Coupon?) : CheckoutEvent()

    /** The orderer's phone number was saved; [phoneNumber] is the number as it was typed. */
    class PhoneNumberUpdated(val phoneNumber: String) : CheckoutEvent()

    class ErrorMessage(val message: String) : CheckoutEvent()

    /** A short message for a toast. */
    class ToastMessage(val message: String) : CheckoutEvent()

    class TotalPaymentChanged(val totalPayment: Double) : CheckoutEvent()

    /** The delivery row was tapped: the screen opens the address book to choose the order's address. */
    object ShowAddressList : CheckoutEvent()

    /** The order was created; the screen opens the payment page at [url]. */
    class MoveToPayment(val url: String, val analyticsInfo: AnalyticsPayment, val logInfo: PaymentLogInfo) : CheckoutEvent()
}
