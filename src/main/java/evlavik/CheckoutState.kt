package evlavik

import app.analytics.model.GiftCardPaymentInfo
import app.result5.BaseState

/** States of the gift card checkout screen. */
sealed class CheckoutState : BaseState() {
    /** Shows the payment method [items]. */
    class ShowPaymentMethods(val items: List<Any>) : CheckoutState()

    /** Shows the agreement [items]. */
    class ShowAgreements(val items: List<Any>) : CheckoutState()

    /** Shows the order summary [items]. */
    class ShowSummary(val items: List<Any>) : CheckoutState()

    /** Animates the next layout change. */
    object AnimateLayout : CheckoutState()

    /** Scrolls to the payment section. */
    object ScrollToPayment : CheckoutState()

    /** The user has no phone number, which the payment needs. */
    object NoPhoneNumber : CheckoutState()

    /** Opens the payment page [url]; [paymentInfo] goes into the payment log. */
    class StartPayment(val url: String, val paymentInfo: GiftCardPaymentInfo?) : CheckoutState()
}
