package animation

import account.model.AllowedServiceTerms
import account.model.UserAccountInfo
import adapters.FunctionAdapter
import analytics.logEvent
import android.text.SpannableStringBuilder
import androidx.compose.animation.core.InfiniteTransition
import anniversary.HomeViewModel
import app.artist.product.ArtistLegacyApiHolder
import app.auth.SignUpMethodNames
import sale.bus.EventBus
import app.chat.ui.ChatItem
import com.kakao.sdk.user.UserApiClient
import app.detail.event.DetailEvent
import app.event4.UpdateFriendInfo
import app.feed.home.HomeFeedViewModel
import app.ui.productdetail.FormState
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
import occasion.OccasionShortcutItem
import app.util.Result2
import app.categoryshop.RecommendProductsLoader
import androidx.compose.runtime.MutableState
import app.apiholder4.ConsumerAdapter
import app.feature.events.ScreenEvent
import home.mapper.HomeSectionMapper
import signin.action.SignUpAction
import signup.flow.ServiceTermsHandler
import signup.flow.SignUpPresenter
import survey.TargetShortcutItem
import app.home.action.TemplateItem2
import units.ContainerInsets
import units.DpValue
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

        1 -> run {
            val artistHolder = owner as ArtistLegacyApiHolder
            val artistId = payload as String
            val product = p1 as Item<*>
            // The item's payload must be an ArtistProfile, and its uuid plus the payload id select
            // the artist items.
            val single = artistHolder.legacyApi
                .getArtistItems((product.item as ArtistProfile).uuid, artistId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            val mapper = FunctionAdapter(22, MergedLambda(8))
            val recommendResponse =
                io.reactivex.internal.operators.single.g_2(single, mapper).b() as ArtistItems<*>
            // Emits the original item paired with the fetched items, so the caller keeps both.
            io.reactivex.Single.just(Pair(product, recommendResponse))
        }

        2 -> run {
            val item = owner as TemplateState
            val viewModel = payload as ZalnoTraViewModel
            val response = p1 as Result2<*>
            // Any outcome other than Success, including Empty, only marks the template item as
            // loading.
            if (response is Result2.Success) {
                val data = response.value as CalleRelShortcutResponse
                val target = data.target
                val occasion = data.occasion
                // A null occasion or item list gives an empty list. A missing id becomes -1, and a
                // missing title, description or scheme becomes an empty string. subTitle stays
                // nullable, and index is the position within this list.
                val shortcutInfos = occasion?.items?.mapIndexed { index, shortcutItem ->
                    val position = item.position
                    val id = shortcutItem.id?.toLong() ?: -1L
                    val title = shortcutItem.title ?: ""
                    val subTitle = shortcutItem.subTitle
                    val description = shortcutItem.description ?: ""
                    val scheme = shortcutItem.schemeInfo?.scheme ?: ""
                    OccasionShortcutItem(title, description, subTitle, position, index, id, scheme, viewModel)
                } ?: emptyList()
                // Target ids are strings, so a missing id becomes an empty string rather than -1.
                val targetInfos = target?.items?.mapIndexed { index, shortcutItem ->
                    val position = item.position
                    val id = shortcutItem.id ?: ""
                    val title = shortcutItem.title ?: ""
                    val subTitle = shortcutItem.subTitle
                    val description = shortcutItem.description ?: ""
                    TargetShortcutItem(
                        title, description, subTitle,
                        position, index,
                        id, SelvaZaType.TARGET, viewModel
                    )
                } ?: emptyList()
                val occasionTitle = occasion?.title ?: ""
                val targetTitle = target?.title ?: ""
                val decoratedStrings = occasion?.decoratedTitle ?: emptyList()
                val spannableStringBuilder = SpannableStringBuilder()
                // Decorated pieces are joined with no separator into one spannable, and an empty
                // list leaves it empty.
                decoratedStrings.joinTo(
                    spannableStringBuilder, "",
                    transform = DecoratedStringFormatter(false)
                )
                val anniversaryItem = HomeViewModel(
                    item, occasionTitle, shortcutInfos, targetTitle, targetInfos, spannableStringBuilder
                )
                val anniversaryType = ZalnoTraTemplateType.ANNIVERSARY
                // The new item's loading flag is cleared only when an existing anniversary-typed
                // item is a ChatItem.
                for (viewModelItem in viewModel.items) {
                    val itemState = viewModelItem.templateState()
                    if (itemState?.type == anniversaryType) {
                        if (viewModelItem is ChatItem) {
                            anniversaryItem.isLoading.setFalse()
                        }
                    }
                }
                viewModel.replaceItem(anniversaryItem)
            } else {
                viewModel.markItemLoading(item)
            }
            Unit
        }

        3 -> run {
            val result = owner as AnniversaryFriendsViewModel
            val listItem = payload as FriendListItem
            val recentChangedInvitationState = p1 as Result2<*>
            // Loading is cleared before branching, so it ends for every outcome, including Empty.
            result.state.isLoading.setFalse()
            when (recentChangedInvitationState) {
                is Result2.Success -> {
                    val info = recentChangedInvitationState.value as UpdateFriendInfoResponse
                    // Only the TAKE status marks the friend invited, and any other status,
                    // including null, clears the flag.
                    listItem.isInvited.set(info.notificationStatus == NotificationStatus.TAKE)
                    // The broadcast reads back the flag just set, and a missing friend id is sent
                    // as 0.
                    EventBus.post(
                        UpdateFriendInfo(
                            info.friendId ?: 0L,
                            isAllowedNotification = listItem.isInvited.get()
                        )
                    )
                    info.url?.let { url -> result.postEvent(ScreenEvent.OpenUrl(url)) }
                }

                is Result2.Failure -> result.handleError(recentChangedInvitationState.error, false)
                is Result2.Empty -> {}
            }
            Unit
        }

        4 -> run {
            val formState = owner as FormState?
            val detailViewModel = payload as ProductDetailViewModel
            val response = p1 as Result2<*>
            // The form is disabled and the status set to SUCCESS for every outcome, even Failure,
            // and a null form is skipped.
            formState?.isEnabled?.set(false)
            detailViewModel.productDetailUiState.networkStatus.set(NetworkStatus.SUCCESS)
            when (response) {
                is Result2.Success -> {
                    // Text is cleared only on success, so a failed comment keeps what the user
                    // typed.
                    formState?.commentText?.set("")
                    detailViewModel.loadComments()
                    detailViewModel.postEvent(DetailEvent.WriteCommentSucceed)
                }

                is Result2.Failure -> detailViewModel.postEvent(DetailEvent.FailedWriteComment)
                is Result2.Empty -> {}
            }
            Unit
        }

        5 -> run {
            val containerInsets = owner as ContainerInsets
            val kaySurfaceColor = payload as MutableState<Any?>
            // Lower 32 bits of the packed size hold the height.
            val annotation = (p1 as Coordinates).size.height
            // For example, a packed size of 0x00000064000000C8 yields a height of 200, which is
            // converted to dp.
            kaySurfaceColor.setValue(DpValue(containerInsets.toDp(annotation)))
            Unit
        }

        6 -> run {
            val result = owner as HomeFeedViewModel
            val model = payload as TemplateItem2
            val response = p1 as Result2<*>
            // The keyword group collapses before the result is checked, whatever the outcome.
            result.keywordGroup?.expanded?.set(false)

            if (response is Result2.Success) {
                val data = response.value as KeywordRecommendResponse
                val keywords = data.keywords
                // The label of the first selected keyword, or an empty string when none is
                // selected or the list is null.
                val recentQuery = keywords?.firstOrNull { it.isSelected == true }?.label ?: ""
                // A null live flag counts as false and picks the recommend channel.
                val channel =
                    if (data.isLive.toBooleanOrFalse()) KeywordChannel.home_keywordlive
                    else KeywordChannel.home_keywordrecommend
                val itemCalculator = result.itemCalculator
                val viewTracker = result.impressionLogger.viewTracker
                val templateLogger = result.templateLogger
                val keywordImpression = templateLogger.keywordRecommendImpression(
                    recentQuery,
                    channel,
                    model.templateId,
                    data.modelType.toString(),
                    data.isSurvey.toString()
                )
                val keywordSection = HomeSectionMapper.toKeywordRecommendSection(
                    data,
                    model,
                    itemCalculator,
                    viewTracker,
                    keywordImpression,
                    false,
                    result.stringProvider,
                    result
                )
                val keywordGroup = result.keywordGroup
                // Without a keyword group the section is still built, but only the impression
                // pairs are recorded.
                if (keywordGroup != null) {
                    val selectedItem = keywordSection.keywordItems.firstOrNull { it.isSelected.b }
                    keywordGroup.selectedKeyword = selectedItem?.keyword ?: ""
                    keywordGroup.keywords = keywordSection.keywords
                    keywordGroup.logData = keywordSection.logData
                    // Displayed keywords are replaced wholesale rather than merged with the old
                    // ones.
                    val displayedKeywords = keywordGroup.displayedKeywords
                    displayedKeywords.clear()
                    displayedKeywords.addAll(keywordGroup.keywords)
                    // Each item receives the group's selection and title so that all of them
                    // agree.
                    for (keywordItem in keywordGroup.keywordItems) {
                        keywordItem.selectedKeyword = keywordGroup.selectedKeyword
                        keywordItem.templateTitle = keywordGroup.templateTitle
                    }
                    keywordGroup.selectedKeywordText.set(keywordGroup.selectedKeyword)
                }
                result.addImpressionPairs(model)
            } else {
                // Any non-Success result adds the anniversary placeholder for this template.
                result.addAnniversaryPlaceholder(model)
            }
            Unit
        }

        7 -> run {
            val result = owner as RecommendProductsLoader
            val floatVector1D = payload as ArrayList<*>
            val homeNewProductRecommendResponse = p1 as HomeNewProductRecommendResponse
            val productResponse = homeNewProductRecommendResponse.products
            // Null or empty products are reported as Empty, so Success always carries at least one
            // product.
            if (productResponse.isNullOrEmpty()) {
                result(Result2.Empty<Any?>())
            } else {
                result(Result2.Success(Pair(homeNewProductRecommendResponse, floatVector1D)))
            }
            Unit
        }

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
