/*
 * Acts as a two-argument callback for the service-terms lookup and turns its result into a
 * TermsAgreed action for the presenter. On success it scans the allowed terms for two tags and
 * stores the flags in allowedTermsResult before adding the action. On error it adds the action at
 * once and leaves that ref untouched. Both paths pass allowedTermsRef's current element.
 */
package signup.flow

import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import com.kakao.sdk.user.model.UserServiceTerms
import kotlin.jvm.internal.Ref
import signin.action.SignUpAction

class ServiceTermsHandler(
    val presenter: SignUpPresenter,
    val userAccountInfo: UserAccountInfo,
    val allowedTermsRef: Ref.ObjectRef<AllowedServiceTerms>,
    val allowedTermsResult: Ref.ObjectRef<AllowedServiceTerms>,
) : (UserServiceTerms?, Throwable?) -> Unit {
    override fun invoke(serviceTerms: UserServiceTerms?, error: Throwable?) {
        if (error != null) {
            presenter.onEntityAdded(
                SignUpAction.TermsAgreed(
                    userAccountInfo,
                    allowedTermsRef.element
                )
            )
        } else {
            var allowedMarketing = false
            var allowedPersonalInformation = false
            serviceTerms?.allowedServiceTerms?.forEach {
                // Tags are compared exactly, so a tag that differs only in case leaves its flag
                // false.
                if (it.tag == "auth-event-policy") {
                    allowedMarketing = true
                }
                if (it.tag == "auth-privacy-policy-optional") {
                    allowedPersonalInformation = true
                }
            }
            // A null serviceTerms or term list leaves both flags false, giving
            // AllowedServiceTerms(false, false).
            allowedTermsResult.element =
                AllowedServiceTerms(
                    allowedMarketing,
                    allowedPersonalInformation
                )
            presenter.onEntityAdded(
                SignUpAction.TermsAgreed(
                    userAccountInfo,
                    allowedTermsRef.element
                )
            )
        }
    }
}
