/*
 * Models sign-in requests as a closed set of states, one per credential kind: email and password,
 * account and token, code and state, a link URL, or a bare token value, all nullable.
 */
package auth.action

import base.BaseState
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

sealed class SignInAction: BaseState() {
    class EmailSignIn(val email: String?, val password: String?) : SignInAction() {
        /**
         * Set the same way for every instance, whatever email and password hold.
         */
        val method: SignUpMethod = SignUpMethod.LoginUserTypeEmail
    }

    class CredentialSignIn(val account: String?, val token: String?) : SignInAction()

    class CodeSignIn(val code: String? = null, val state: String? = null) : SignInAction()

    class LinkSignIn(val url: String?) : SignInAction()

    class TokenSignIn(val tokenValue: String?) : SignInAction()
}
