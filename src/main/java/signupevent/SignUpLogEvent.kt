package signupevent

import logevent.LogEvent

/** Actions on the sign-up screen that its log service records. */
sealed class SignUpLogEvent : LogEvent {
    object PhoneAuthClick : SignUpLogEvent()

    /** Submitting the sign-up form: the complete click, or its failure with [Failure.message]. */
    sealed class Submit : SignUpLogEvent() {
        object SignUpCompleteClick : Submit()
        class Failure(val message: String) : Submit()
    }
}
