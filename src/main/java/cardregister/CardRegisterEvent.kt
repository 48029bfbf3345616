package cardregister

import viewevent.ViewEvent

/** Events of the payment card registration screen. */
sealed class CardRegisterEvent : ViewEvent {
    /** Registration failed with [message]. */
    class ShowError(val message: String?) : CardRegisterEvent()

    /** The card [cardName] was registered. */
    class Registered(val cardName: String?) : CardRegisterEvent()
}
