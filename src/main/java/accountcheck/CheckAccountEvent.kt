package accountcheck

import viewevent.ViewEvent

/** Events of the account check screen. */
sealed class CheckAccountEvent : ViewEvent {
    /** Goes on to finding the account's email. */
    object FindEmail : CheckAccountEvent()

    /** Goes on to asking a question about the account. */
    object AskQuestion : CheckAccountEvent()
}
