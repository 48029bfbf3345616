package paymentevent

import app.result5.UiEvent
import kr.zalnobex.me.idus.v2.api.model.checkout.PaymentInfo

/**
 * What the payment method rows report to the view model.
 */
object PaymentAnalytics {
    /** Another payment method was chosen. */
    class PaymentMethodChanged(val paymentMethod: PaymentInfo) : UiEvent()

    /** A card or installment of the chosen method was picked. */
    class PaymentSelectedEvent : UiEvent()
}
