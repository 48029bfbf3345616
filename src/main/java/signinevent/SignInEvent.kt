package signinevent

import app.result5.UiEvent

/** Events of the sign-in screens. */
sealed class SignInEvent : UiEvent() {
    /** Signs in with the SNS [token]. */
    class Login(val token: String) : SignInEvent()

    /** Signs in with [email] and [password]. */
    class EmailLogin(val email: String, val password: String) : SignInEvent()

    /** Opens finding the account's id or password. */
    object FindAccount : SignInEvent()

    /** Starts the sign-in with Kakao. */
    object StartCommand : SignInEvent()

    /** Offers the other sign-in methods. */
    object PauseCommand : SignInEvent()

    /** Goes on to the sign-in form. */
    object StopCommand : SignInEvent()

    /** Signs in as the guest user. */
    object TextComponents : SignInEvent()
}
