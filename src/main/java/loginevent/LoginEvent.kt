package loginevent

import logevent.LogEvent

/** Login screen actions that a log service records. */
sealed class LoginEvent : LogEvent {
    /** The switch-to-email button was clicked on an account of [loginType]. */
    class SwitchToEmailClick(val loginType: String) : LoginEvent()
}
