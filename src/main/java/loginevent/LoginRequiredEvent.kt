package loginevent

import viewevent.ViewEvent

/** Events of the screen shown when logging in is required. */
sealed class LoginRequiredEvent : ViewEvent {
    /** The login button was clicked. */
    object Login : LoginRequiredEvent()
}
