/*
 * Sealed set of card screen UI states: loading, empty, a list of cards, a list of benefit texts,
 * one payment method's detail, and a payment carrying an amount with an optional title and
 * message.
 */
package card.state

import base.UiEvent
import app.payment.ui.CardItem
import app.payment.ui.PaymentMethodItem

sealed class CardState : UiEvent() {

    object Loading : CardState()

    object Empty : CardState()

    class CardList(val cardList: List<CardItem>) : CardState()

    class BenefitList(
        val benefitList: List<CharSequence>,
    ) : CardState()

    class ItemDetail(
        val itemViewModel: PaymentMethodItem,
    ) : CardState()

    class Payment2(
        paymentId: String,
        val amount: Int,
        val title: String?,
        val message: String?,
    ) : CardState()
}
