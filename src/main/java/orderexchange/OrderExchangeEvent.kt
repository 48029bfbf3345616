package orderexchange

import viewevent.ViewEvent

/** Events of the order exchange screen. */
sealed class OrderExchangeEvent : ViewEvent {
    /** Asks the user to pick the exchange reason; [reason] is the one picked so far. */
    class SelectReason(val reason: String?) : OrderExchangeEvent()

    /** Asks the user to confirm sending the exchange request. */
    object ConfirmExchange : OrderExchangeEvent()

    /** Shows [message] to the user. */
    class ShowMessage(val message: String) : OrderExchangeEvent()

    /** Sending the request failed. */
    object SendError : OrderExchangeEvent()

    /** The exchange was requested. */
    object Complete : OrderExchangeEvent()
}
