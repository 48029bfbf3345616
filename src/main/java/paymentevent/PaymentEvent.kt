package paymentevent

import app.result5.UiEvent

/** Events of the membership payment sheet. */
sealed class PaymentEvent : UiEvent() {
    /** The payment was confirmed; a card is registered next. */
    object Confirm : PaymentEvent()

    /** Opens the deep link [value]. */
    class Message2(val value: String?) : PaymentEvent()

    /** The sheet is dismissed. */
    object Dismiss : PaymentEvent()

    /** Sent by the join sheet once it has shown a promotion; no observer acts on it. */
    object Close : PaymentEvent()
}
