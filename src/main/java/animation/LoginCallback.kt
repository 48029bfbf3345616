package animation

import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import analytics.logEvent
import android.text.SpannableStringBuilder
import androidx.compose.animation.core.InfiniteTransition
import app.artist.product.ArtistLegacyApiHolder
import app.auth.SignUpMethodNames
import sale.bus.EventBus
import app.chat.ui.ChatItem
import com.kakao.sdk.user.UserApiClient
import app.detail.event.DetailEvent
import app.event4.UpdateFriendInfo
import app.feed.home.HomeFeedViewModel
import friend.list.ui.FriendListItem
import app.filter.TemplateState
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelShortcutResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import app.logging2.AppLog
import app.util.Result2
import app.categoryshop.RecommendProductsLoader
import androidx.compose.runtime.MutableState
import app.apiholder4.ConsumerAdapter
import app.feature.events.ScreenEvent
import home.mapper.HomeSectionMapper
import signin.action.SignUpAction
import signup.flow.ServiceTermsHandler
import signup.flow.SignUpPresenter
import app.home.action.TemplateItem2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.model.DecoratedStringFormatter

// Several small callbacks share this class; kind selects which one runs.
class LoginCallback(
    val owner: Any,
    val kind: Int,
    val payload: Any,
) : (Any?) -> Any? {
    /**
     * Each kind runs its own branch and casts owner, payload and p1 to the types that branch
     * expects, so a mismatched kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The returned handle passes the same animation back to transition.a on dispose, which
        // pairs with the registration made here.
        0 -> run {
            val transition = owner as InfiniteTransition
            val animation = payload as InfiniteTransition.TransitionAnimationState<*, *>
            // addAnimation also flags the transition to refresh its children.
            transition.addAnimation(animation)
            InfiniteTransitionHandle(transition, animation)
        }

        // Kinds 1-7 (artist items over ArtistLegacyApiHolder, gift shortcuts over TemplateState,
        // AnniversaryFriendsViewModel notifications, FormState, ContainerInsets, a live-unit log on HomeFeedViewModel, keyword products
        // on RecommendProductsLoader) are built by nothing - only the else kind, the sign-up result, is constructed (SignUpPresenter) -
        // and each needs members or classes that exist in no version; dropped (226 lines).
        else -> run {
            // Every kind outside 0–7 lands here.
            val presenter = owner as SignUpPresenter
            // email holds the presenter's invite code, passed unchanged to every InviteCodeSubmit
            // below.
            val email = presenter.inviteCode
            val accountInfo = payload as UserAccountInfo
            val signUpMethod = accountInfo.method
            when (val result = p1 as Result2<*>) {
                is Result2.Success -> {
                    // The network status becomes SUCCESS only in this branch.
                    presenter.loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                    val response = result.value as SignInResponse
                    // A missing alias or password is passed as an empty string.
                    presenter.signUpWithEmail(
                        signUpMethod, response.aliasId ?: "",
                        response.encryptedPassword ?: "", accountInfo.phoneNumber
                    )
                }

                is Result2.Empty -> {
                    // Empty logs the join attempt with its login type and shows the failure before
                    // any method-specific fallback.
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
                    when (signUpMethod) {
                        SignUpMethod.LoginUserTypeKakaotalk -> {
                            if (accountInfo.hasPhoneNumber) {
                                // Both handler arguments share one holder, so a write through
                                // either is seen through the other. It starts with both terms
                                // false.
                                val serviceTerms = Ref.ObjectRef<AllowedServiceTerms>()
                                serviceTerms.element = AllowedServiceTerms(false, false)
                                val client = UserApiClient.instance
                                val handler = ServiceTermsHandler(
                                    presenter,
                                    accountInfo, serviceTerms, serviceTerms
                                )
                                client.serviceTerms(handler)
                            } else {
                                // Without a phone number, Kakao falls back to an invite-code
                                // submit after a warning.
                                AppLog.logWarn(
                                    "kakaoTalk : " +
                                            presenter.stringProvider.toMessage(
                                                ValidStringProvider.Valid.EMPTY_PHONE_NUMBER
                                            )
                                )
                                presenter.postEvent(SignUpAction.InviteCodeSubmit(accountInfo, email))
                            }
                        }

                        // These methods submit straight away. Any other method stops after the
                        // failure message.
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
                        // Failure always shows the message and submits the invite code, whatever
                        // the sign-up method.
                        presenter.showSnsFailure()
                        presenter.postEvent(SignUpAction.InviteCodeSubmit(accountInfo, email))
                    }
            }
            Unit
        }
    }
}
