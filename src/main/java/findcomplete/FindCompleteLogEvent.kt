package findcomplete

import logevent.LogEvent

/** Clicks on the find-complete screen that its log service records. */
sealed class FindCompleteLogEvent : LogEvent {
    /** A login with [method] (a SignUpMethod name) was chosen. */
    class LoginMethodSelected(val method: String?) : FindCompleteLogEvent()

    /** Switching to an email login from [previousMethod] (a SignUpMethod name). */
    class SwitchToEmail(val previousMethod: String?) : FindCompleteLogEvent()
}
