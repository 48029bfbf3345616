package order

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType
import kr.zalnobex.me.idus.v2.api.model.checkout.PaymentInfo
import payment.PaymentItem

/**
 * The payment method section of the checkout list: one state per payment method the server
 * offers; the chosen one is the selected state.
 */
class OrderItem(val states: List<PaymentMethodState>, val listener: EntityEventListener) : PaymentItem {

    /** The chosen payment method, or null while none is chosen. */
    fun currentState(): PaymentMethodState? = states.firstOrNull { it.selected.get() }

    override val itemId: String = CheckoutViewType.PAYMENT.name
    override val viewType: Int get() = CheckoutViewType.PAYMENT.ordinal
}

/**
 * One payment method: its server data, its cards (if it pays by a registered card) and the
 * installment text shown for it.
 */
class PaymentMethodState(
    val paymentInfo: PaymentInfo,
    val title: String,
    val paymentOptions: List<CardOption>,
    selected: Boolean,
) {
    val id: String = paymentInfo.id.orEmpty()
    val selected = ObservableBoolean(selected)
    val installmentText = ObservableField("")

    /** Card payments can be paid in installments. */
    val isInstallment: Boolean get() = paymentOptions.isNotEmpty()

    fun updateSelection(selected: Boolean) {
        this.selected.set(selected)
    }
}

/** A registered card of a payment method. */
class CardOption(val id: String, val name: String, val isSelected: Boolean)
