package paymentcard

import viewevent.ViewEvent

/** Events of the payment card list screen. */
sealed class PaymentCardEvent : ViewEvent {
    /** Opens card registration. */
    object AddCard : PaymentCardEvent()

    /** Asks the user to confirm deleting the card [cardId]. */
    class ConfirmDelete(val cardId: String) : PaymentCardEvent()
}
