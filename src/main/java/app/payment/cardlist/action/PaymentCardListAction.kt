package app.payment.cardlist.action

import app.result5.UiEvent

/**
 * Actions the payment card list model posts to its screen.
 */
sealed class PaymentCardListAction : UiEvent() {
    /** A result message for the user, such as a changed or failed card update. */
    class ShowMessage(val message: String) : PaymentCardListAction()
}
