/*
 * One function object whose kind picks its job: registering an animation with an infinite
 * transition, or handling a social sign-up Result2 for SignUpPresenter with the account info as
 * payload. On success it continues to email sign-up. An empty result logs, shows an SNS failure
 * and, by method, either requests Kakao service terms or posts an invite-code submit. A failure
 * posts that submit directly.
 */
package animation

import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import analytics.logEvent
import androidx.compose.animation.core.InfiniteTransition
import app.auth.SignUpMethodNames
import com.kakao.sdk.user.UserApiClient
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import app.logging2.AppLog
import app.util.Result2
import signin.action.SignUpAction
import signup.flow.ServiceTermsHandler
import signup.flow.SignUpPresenter

// Several small callbacks share this class; kind selects which one runs.
class LoginCallback(
    val owner: Any,
    val kind: Int,
    val payload: Any,
) : (Any?) -> Any? {
    /**
     * owner and payload are cast according to kind, so building the callback with a mismatched
     * pair throws ClassCastException when it is invoked.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val transition = owner as InfiniteTransition
            val animation = payload as InfiniteTransition.TransitionAnimationState<*, *>
            // addAnimation also flags the transition to refresh its children.
            transition.addAnimation(animation)
            // The returned handle removes this same animation on dispose, which keeps the add and
            // the remove paired.
            InfiniteTransitionHandle(transition, animation)
        }

        // Kinds 1-7 (artist items over ArtistLegacyApiHolder, gift shortcuts over TemplateState,
        // AnniversaryFriendsViewModel notifications, FormState, ContainerInsets, a live-unit log on HomeFeedViewModel, keyword products
        // on RecommendProductsLoader) are built by nothing; only the else kind, the sign-up result, is constructed
        // (SignUpPresenter).
        else -> run {
            val presenter = owner as SignUpPresenter
            // Named email, but it holds presenter.inviteCode, which every InviteCodeSubmit below
            // sends along with the account info.
            val email = presenter.inviteCode
            val accountInfo = payload as UserAccountInfo
            val signUpMethod = accountInfo.method
            when (val result = p1 as Result2<*>) {
                is Result2.Success -> {
                    presenter.loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                    val response = result.value as SignInResponse
                    // A null aliasId or encryptedPassword becomes an empty string, so
                    // signUpWithEmail always receives non-null values.
                    presenter.signUpWithEmail(
                        signUpMethod, response.aliasId ?: "",
                        response.encryptedPassword ?: "", accountInfo.phoneNumber
                    )
                }

                is Result2.Empty -> {
                    // The attempt is logged under the join page, with the method's key as
                    // login_type, before any failure UI is shown.
                    logEvent(
                        pageName = PageName.join,
                        eventName = EventName.BG,
                        objectName = "member_join_try",
                        stringProps = mapOf(
                            PropertyKey.login_type to
                            SignUpMethodNames.getMethodKey(signUpMethod)
                        )
                    )
                    presenter.showSnsFailure()
                    // Methods other than Kakao, Naver, Facebook and Twitter stop after the failure
                    // message with no further action.
                    when (signUpMethod) {
                        SignUpMethod.LoginUserTypeKakaotalk -> {
                            if (accountInfo.hasPhoneNumber) {
                                // The handler can replace the terms through this Ref holder, which
                                // starts with both terms false. The same holder is passed twice,
                                // so both handler parameters share one value.
                                val serviceTerms = Ref.ObjectRef<AllowedServiceTerms>()
                                serviceTerms.element = AllowedServiceTerms(false, false)
                                val client = UserApiClient.instance
                                val handler = ServiceTermsHandler(
                                    presenter,
                                    accountInfo, serviceTerms, serviceTerms
                                )
                                client.serviceTerms(handler)
                            } else {
                                // Without a phone number the Kakao terms request is skipped. A
                                // warning is logged and the invite-code step proceeds as it does
                                // for Naver, Facebook and Twitter.
                                AppLog.logWarn(
                                    "kakaoTalk : " +
                                            presenter.stringProvider.toMessage(
                                                ValidStringProvider.Valid.EMPTY_PHONE_NUMBER
                                            )
                                )
                                presenter.postEvent(SignUpAction.InviteCodeSubmit(accountInfo, email))
                            }
                        }

                        SignUpMethod.LoginUserTypeNaver,
                        SignUpMethod.LoginUserTypeFacebook,
                        SignUpMethod.LoginUserTypeTwitter
                            -> {
                            presenter.postEvent(SignUpAction.InviteCodeSubmit(accountInfo, email))
                        }

                        else -> {}
                    }
                }

                is Result2.Failure ->
                    run {
                        // Unlike the empty case, a failure skips logging and goes straight to the
                        // invite-code step, whatever the sign-up method.
                        presenter.showSnsFailure()
                        presenter.postEvent(SignUpAction.InviteCodeSubmit(accountInfo, email))
                    }
            }
            Unit
        }
    }
}
