package signup

import kr.jalveren.account.api.model.SignInResponse

/** Events of the sign-up flow that the login view model sends to its screen. */
sealed class SignUpEvent {
    /** The sign-up finished; [response] is the sign-in the server returned with it. */
    class Completed(val response: SignInResponse?) : SignUpEvent()
}
