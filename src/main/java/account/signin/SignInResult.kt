/*
 * Outcomes a sign-in can end in: verification with an optional token, success with an optional
 * response, failure with an optional cause, message and detail, or cancel.
 */
package account.signin

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import base.BaseState

sealed class SignInResult: BaseState() {

    class Verification(val token: String?): SignInResult()

    class Success(val response: SignInResponse?): SignInResult()

    class Failure(val cause: UserAccountInfo?, val message: String?, val detail: AllowedServiceTerms?): SignInResult()

    class Cancel: SignInResult()
}
