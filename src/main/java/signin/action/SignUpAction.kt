/*
 * Lists the sign-up actions as a closed set of BaseState subclasses, so a when over them can cover
 * every case. Most carry their inputs, while Reset and Finish carry none.
 */
package signin.action

import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import viewstate.BaseState

sealed class SignUpAction : BaseState() {
    class PhoneSignUp(
        val userId: String?,
        val password: String,
        val phoneNumber: String
    ) : SignUpAction()

    class Verified(val token: String?) : SignUpAction()

    class InviteCodeSubmit(
        val session: UserAccountInfo?,
        val inviteCode: String
    ) : SignUpAction()

    class SnsSignUp(val authenticatedSnsId: String, val method: SignUpMethod) : SignUpAction()

    class TermsAgreed(
        val session: UserAccountInfo?,
        val allowedServiceTerms: AllowedServiceTerms
    ) : SignUpAction()

    class Reset : SignUpAction() {
        companion object {
            /**
             * Reset.instance is one shared object, exposed to Java as a static field.
             */
            @JvmField
            val instance = Reset()
        }
    }

    class Finish : SignUpAction()
}
