package signinevent

import kr.jalveren.account.api.enums.SignUpMethod
import logevent.LogEvent

/** Clicks on the sign-in screen that its log service records. */
sealed class SignInLogEvent : LogEvent {
    /** A sign-up method ([value]) was chosen. */
    class SignUpMethodClick(val value: SignUpMethod) : SignInLogEvent()
    object EmailClick : SignInLogEvent()
    object TwitterClick : SignInLogEvent()
    object FindIdPwClick : SignInLogEvent()
}
