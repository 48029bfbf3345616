package contract

import viewevent.ViewEvent

/** Events of the find-complete screen. */
sealed class AccountFindCompleteEvent : ViewEvent {
    /** Shows the found account's [username]. */
    class ShowUsername(val username: String) : AccountFindCompleteEvent()
}
