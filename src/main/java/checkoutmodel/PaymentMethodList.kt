package checkoutmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import kr.jalveren.iduscommon.v2.api.model.checkout.CreditCard
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import app.util3.ConsumableEvent

/**
 * The payment method section of the offline class checkout: the methods the checkout offers, the price to pay, and
 * the method (with card and instalments) the user picked; it posts to the checkout's events.
 */
class PaymentMethodList {
    var events: MutableLiveData<ConsumableEvent<Unit>>? = null
    val items = ObservableArrayList<PaymentMethod>()
    val paymentPrice = ObservableField<Double>()

    /** The picked method; null until the user picks one. */
    var selected: Selection? = null

    /** A picked method, the card picked for a simple-card payment, and the instalment months (1 = none). */
    class Selection(
        val paymentMethod: PaymentMethod?,
        val card: CreditCard? = null,
        val cardInstallment: Int = 1,
    )
}
