package checkaccountevent

import viewevent.ViewEvent

/** Outcomes of the account lookup that the account-check screen shows. */
sealed class CheckMyAccountEvent : ViewEvent {
    /** The phone authentication expired; [message] is the server's message. */
    class AuthExpired(val message: String) : CheckMyAccountEvent()

    /** The lookup failed with [message]. */
    class Error(val message: String) : CheckMyAccountEvent()
}
