package ordercancel

import app.result5.UiEvent

/** Events of the order cancel request screen. */
sealed class CancelEvent : UiEvent() {
    /** Asks the user to pick the cancel reason; [reason] is the one picked so far. */
    class ReasonDetailEvent(val reason: String?) : CancelEvent()

    /** Shows the error [message]. */
    class ErrorMessageEvent(val message: String) : CancelEvent()

    /** The reason is missing or wrong; shows [message]. */
    class ReasonErrorEvent(val message: String) : CancelEvent()

    /** Sending the request failed; shows [message]. */
    class SendFailedEvent(val message: String) : CancelEvent()

    /** Asks the user to confirm the cancel; [message] is shown with it. */
    class ConfirmEvent(val message: String) : CancelEvent()

    /** A refund account is needed; [cause] and [causeMessage] go to the account screen. */
    class RefundEvent(val cause: String?, val causeMessage: String?) : CancelEvent()

    /** The cancel was requested. */
    object Done : CancelEvent()
}
