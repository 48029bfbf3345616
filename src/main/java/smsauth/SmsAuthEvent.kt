package smsauth

import viewevent.ViewEvent

/** Events of the SMS authentication screen: input requests, messages and the final result. */
sealed class SmsAuthEvent : ViewEvent {
    /** Asks for an auth code to be sent to [phoneNumber]. */
    class RequestAuthCode(val phoneNumber: String) : SmsAuthEvent()

    /** Asks to verify [authCode] for [phoneNumber]. */
    class VerifyAuthCode(val phoneNumber: String, val authCode: String) : SmsAuthEvent()

    /** The auth code was sent. */
    object AuthCodeSent : SmsAuthEvent()

    /** Shows [message] to the user. */
    class ShowMessage(val message: String) : SmsAuthEvent()

    /** Outcome of the authentication, which closes the screen with its own result. */
    sealed class Result(val phoneNumber: String) : SmsAuthEvent() {
        /** The phone number was certified. */
        class Certified(phoneNumber: String) : Result(phoneNumber)

        /** The code was verified; [state] and [message] are passed back to the caller. */
        class Verified(phoneNumber: String, val state: String?, val message: String?) : Result(phoneNumber)

        /** A member is already registered with the phone number. */
        class Registered(phoneNumber: String) : Result(phoneNumber)

        /** No member is registered with the phone number. */
        class NotRegistered(phoneNumber: String) : Result(phoneNumber)

        /** A member was found for the number; [message] asks whether to continue the sign-up. */
        class MemberFound(phoneNumber: String, val message: String) : Result(phoneNumber)
    }
}
