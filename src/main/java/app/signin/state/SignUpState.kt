/*
 * Sign-up UI events: an email and password (either may be null), a singleton cancellation, or a
 * chosen SignUpMethod.
 */
package app.signin.state

import app.base.UiEvent
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

sealed class SignUpState : UiEvent() {
    class EmailPassword(val email: String?, val password: String?) : SignUpState()
    object Cancelled : SignUpState()
    class MethodSelected(val method: SignUpMethod) : SignUpState()
}
