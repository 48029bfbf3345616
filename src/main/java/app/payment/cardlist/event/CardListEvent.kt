package app.payment.cardlist.event

import app.result5.UiEvent

/**
 * Events the payment card list's binding sends through its view model (sendEvent), read by the
 * card list screen with the view model's other one-shot events.
 */
sealed class CardListEvent : UiEvent() {
    /** The loading view's retry button was tapped: the card list is loaded again. */
    object Retry : CardListEvent()
}
