package paymentmethod

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import kr.zalnobex.me.idus.presentation.common.payment.IPaymentStringProvider
import order.CardOption
import order.OrderItem
import order.PaymentMethodState

/**
 * Builds the payment method section from the validated order: the first method is chosen, and
 * of a method's usable cards the first one.
 */
object OrderItemFactory {

    fun create(orderInfoData: OrderInfoResponse, stringProvider: CheckoutStringProvider, listener: EntityEventListener): OrderItem {
        val states = orderInfoData.payments.orEmpty().mapIndexed { index, payment ->
            val cards = payment.cartItems.orEmpty()
                .filter { it.isUse == 1 }
                .mapIndexed { cardIndex, card -> CardOption(card.id.orEmpty(), card.cardName.orEmpty(), cardIndex == 0) }
            PaymentMethodState(
                payment,
                payment.title ?: stringProvider.getPaymentString(IPaymentStringProvider.Code.OTHER_PAYMENT_METHOD),
                cards,
                index == 0,
            )
        }
        return OrderItem(states, listener)
    }
}
