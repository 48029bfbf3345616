package signinlog

import logevent.LogEvent

/** Clicks on the sign-in main screen that its log service records. */
sealed class SignInMainLogEvent : LogEvent {
    object ClickLogin : SignInMainLogEvent()
    object ClickNonMember : SignInMainLogEvent()
    object ClickKakaoLogin : SignInMainLogEvent()
}
