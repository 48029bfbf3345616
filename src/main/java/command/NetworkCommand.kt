package command

import account.model.UserAccountInfo
import kr.jalveren.account.api.enums.SignUpMethod

/** Screen moves that the login view model asks for after its network calls. */
sealed class NetworkCommand {
    /** Shows the error [message]. */
    class ShowError(val message: String?) : NetworkCommand()

    /** Opens the sign-up form for the SNS account [userAccountInfo]. */
    class ShowSignUp(val userAccountInfo: UserAccountInfo) : NetworkCommand()

    /** Opens the Kakao terms for [userAccountInfo]; [isAuthEventPolicy] tells whether the auth-event terms were agreed. */
    class ShowKakaoTerms(val userAccountInfo: UserAccountInfo, val isAuthEventPolicy: Boolean) : NetworkCommand()

    /** Sign-in or sign-up finished. */
    object FinishSignUp : NetworkCommand()

    /** The account [aliasId] is dormant; recovery goes on with [password] and [phoneNumber]. */
    class InActiveAccount(val aliasId: String, val password: String, val phoneNumber: String) : NetworkCommand()

    /** Signs in directly with the authenticated [snsId] of [method]. */
    class DirectSignInWithSnsId(val snsId: String, val method: SignUpMethod) : NetworkCommand()
}
