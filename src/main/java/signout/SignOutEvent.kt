package signout

import app.result5.BaseState

/** States of the sign-out screen. */
sealed class SignOutEvent : BaseState() {
    /** The account was signed out; tells the user so. */
    object Reset : SignOutEvent()

    /** Shows [message]. */
    class Text(val message: String) : SignOutEvent()

    /** Asks the user to confirm signing out. */
    object Initial : SignOutEvent()
}
