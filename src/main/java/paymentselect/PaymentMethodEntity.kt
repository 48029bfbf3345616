package paymentselect

import app.payment.ui.PaymentMethodItem
import app.result5.UiEvent

/**
 * Choices that the payment method rows hand to their view model.
 */
sealed class PaymentMethodEntity : UiEvent() {

    /** The user picked [item] as the payment method. */
    class SelectPaymentMethod(val item: PaymentMethodItem) : PaymentMethodEntity()
}
