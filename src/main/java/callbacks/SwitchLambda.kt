package callbacks

import intent.sender.ActivityResultLauncher
import intent.sender.IntentSenderRequest
import analytics.logEvent
import android.app.PendingIntent
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import auth.loginTypeName
import callback.ResultDispatcher
import app.categoryshop.RecommendProductsLoader
import checkoutmodel.CheckoutAction
import checkout.CheckoutEvent
import checks.Preconditions
import comment.CommentUiState
import androidx.compose.runtime.State
import app.dispatch.DispatchFunction
import app.dispatch.DispatchLambda
import app.event4.FavoriteStatusChanged
import app.util3.getStringOrEmpty
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.friendinvite.FriendInviteViewModel
import friendinviteevent.FriendInviteEvent
import app.friendlist.FriendInviteListViewModel
import giftcard.OrderDetailItem2
import giftcarddetail.GiftCardDetailInfo
import giftcard.GiftCardEvent
import giftcardmapper.toRecommendItems
import giftcardmodel.GiftCardInfo
import kr.zalnobex.me.idus.v2.api.model.gift.detail.MessageCardInfo
import app.home.dispatch.ResultDispatcher as HomeResultDispatcher
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadableResponse
import kr.zalnobex.me.idus.api.model.coupon.MyCouponListResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo
import kr.zalnobex.me.idus.api.model.share.ShareShortUrlResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import pointloadmore.LoadMoreItem
import app.logging2.AppLog
import app.login.LoginViewModel
import loginapi.LoginRequester
import app.notification2.NotificationItem
import app.opengraph.ui.OpenGraphData
import notificationevent.NotificationListEvent
import app.observer.DispatchingCallback
import relay.ResultRelay
import app.util.Result2
import app.review.viewmodel2.ReviewListViewModel
import rxfunctions.CaseFunction
import app.presentation.search.SearchFormState
import app.signup.EmailSignUpViewModel
import app.ui3.UiEvent
import app.presentation.state2.ObservableStateHolder
import app.dispatch4.SwitchCallback
import app.model.DecoratedStringFormatter
import account.model.isNonEmptyEqual
import units.PackedValue
import userinfo.ResultObject

/**
 * Runs one of several callback bodies, chosen by [caseIndex], with [capturedState] as the captured object.
 */
class SwitchLambda(val caseIndex: Int, val capturedState: Any?) : (Any?) -> Any? {
    /**
     * Dispatches on caseIndex; each branch casts capturedState and input to the types that case
     * expects, so a mismatched pair throws ClassCastException. Every case returns Unit except 3,
     * 10 and 12, which return their own value.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 ->
                {
                    // Failures are wrapped in Result2.Failure so the loader sees the same shape as
                    // a normal result.
                    val vm = capturedState as RecommendProductsLoader
                    val it = input as Throwable
                    vm.invoke(Result2.Failure<Any?>(it))
                }
            1 -> {
                val vm = capturedState as FriendInviteViewModel
                val res = input as Result2<*>

                when (res) {
                        is Result2.Failure -> {
                            // The error is posted with false as the second argument.
                            vm.postError(res.error, false)
                        }
                        is Result2.Success -> {
                            val resShare = res.value as ShareShortUrlResponse

                            // Missing caption, URL or header fall back to empty strings, so the
                            // share event is always sent on success.
                            val title =
                                vm.state.shareData
                                    .content
                                    ?.caption ?: ""
                            val text = resShare.shortUrl ?: ""
                            val mimeType = resShare.headerAnd ?: ""

                            val intent = FriendInviteEvent.Share(title, text, mimeType)
                            vm.sendEvent(intent)
                        }
                        else -> {}
                    }
            }
            2 -> {
                val vm = capturedState as FriendInviteListViewModel
                val res = input as Result2<*>
                val uiState = vm.uiState
                (uiState.a as ObservableBoolean).set(false)
                (uiState.b as ObservableBoolean).set(false)
                val items = vm.pendingItems
                vm.run {
                    // The last entry is the load-more placeholder while a page is pending; it is
                    // removed before appending so it never ends up in the middle of the list. A
                    // lone entry is left in place.
                    if (items.size > 1) {
                        items.remove(vm.lazyModel.value)
                    }
                    when (res) {
                        is Result2.Failure -> {
                            // An error is shown only when nothing is listed yet; a failed later
                            // page keeps the items already on screen.
                            if (items.isEmpty()) {
                                vm.postError(res.error, false)
                            }
                        }
                        is Result2.Success -> {
                            val data = res.value as Items<NotificationInfo>
                            // A null next cursor means there are no more pages, so the load-more
                            // placeholder is not re-added below.
                            selectedKey = data.paginationCursor?.next
                            val dataItems = data.items ?: emptyList()
                            val listModel = mutableListOf<NotificationItem>()
                            dataItems.forEach {
                                val notificationItem =
                                    NotificationItem(
                                        id = it.id ?: "",
                                        label = it.label ?: "",
                                        title = it.title ?: "",
                                        message = it.message ?: "",
                                        createdTime = it.createdTime ?: "",
                                        isExpired = it.isExpired.toBooleanOrFalse(),
                                        scheme = it.scheme ?: "",
                                        senderIcon = it.senderIcon ?: "",
                                        notificationOpenGraph =
                                            it.notificationOpenGraphData.let {
                                                // A missing open-graph block becomes an all-null
                                                // OpenGraphData rather than null, so each item
                                                // always carries one.
                                                if (it == null) {
                                                    OpenGraphData(null, null, null, null, null, null)
                                                } else {
                                                    OpenGraphData(
                                                        title = it.title,
                                                        subTitle = it.subTitle,
                                                        description = it.description,
                                                        imageUrl = it.imageUrl,
                                                        price = it.price,
                                                        discountRatio = it.discountRatio,
                                                    )
                                                }
                                            },
                                        friendInviteListViewModel = vm,
                                    )
                                listModel.add(notificationItem)
                            }
                            // New items are appended to the existing pendingItems, so pages
                            // accumulate; with the placeholder stripped above, order is old items,
                            // new items, then the placeholder if another page exists.
                            items.addAll(listModel)
                            if (selectedKey != null) {
                                items.add(lazyModel.value)
                            }

                            val intent = NotificationListEvent.ShowItems(items)
                            vm.sendEvent(intent)
                        }
                        else -> {}
                    }
                    (uiState.c as ObservableBoolean).set(items.isEmpty())
                }
            }
            // Decision (e): kind 3 was compose-foundation's TextFieldSelectionManager context-menu lambda; dropped.
            4 ->
                {
                    val state = capturedState as State<Any?>
                    val data = input as PackedValue
                    (state.value as (Any?) -> Any?).invoke(data)
                }
            5 ->
                {
                    val activityResultLauncher = capturedState as ActivityResultLauncher
                    val pendingIntent = input as PendingIntent
                    // The IntentSenderRequest uses no fill-in intent and zero flags. A launch
                    // failure is only logged, so the caller gets no error result.
                    try {
                        activityResultLauncher.launch(
                            IntentSenderRequest(
                                pendingIntent.intentSender,
                                null,
                                0,
                                0,
                            ),
                        )
                    } catch (e: Exception) {
                        AppLog.logWarnTagged(
                            "SmsAuthenticationHelper",
                            "Launching the PendingIntent failed",
                        )
                    }
                }
            6 ->
                {
                    val dispatcher = capturedState as HomeResultDispatcher
                    val error = input as Throwable
                    // A stream error is forwarded as a failed result instead of being thrown.
                    dispatcher.invoke(Result2.Failure<Any?>(error))
                }
            7 ->
                {
                    val vm = capturedState as LoginViewModel
                    val loginStatus = vm.state
                    val getUserRes = input as Result2<*>
                    when (getUserRes) {
                        is Result2.Failure -> {
                            val error = getUserRes.error
                            AppLog.logError(error)
                            vm.handleError(error, false)
                        }

                        is Result2.Success -> {
                            // Status is set to SUCCESS for the user lookup and immediately moved
                            // to LOADING for the follow-up login request, whose result is handled
                            // by case 21 of SwitchCallback.
                            loginStatus.status.set(NetworkStatus.SUCCESS)
                            val loginResponse = getUserRes.value as SignInResponse

                            // Missing credentials become empty strings and are still passed to
                            // requestLogin.
                            val aliasId = loginResponse.aliasId ?: ""
                            val encryptedPassword = loginResponse.encryptedPassword ?: ""
                            // A response without a sign-up method is treated as an email login.
                            val signUpMethod =
                                loginResponse.signUpMethod
                                    ?: SignUpMethod.LoginUserTypeEmail

                            loginStatus.status.set(NetworkStatus.LOADING)
                            (vm.useCase.loginRequester as LoginRequester).requestLogin(
                                aliasId = aliasId,
                                encryptedPassword = encryptedPassword,
                                signUpMethod = signUpMethod,
                                disposables = vm.disposables,
                                callback = SwitchCallback(21, vm),
                            )
                        }

                        else -> loginStatus.status.set(NetworkStatus.FAILURE)
                    }
                }
            8 ->
                {
                    val resultDispatcher = capturedState as DispatchLambda
                    val it = input as CouponDownloadableResponse
                    // The coupon response is passed on as a successful result without being
                    // checked.
                    resultDispatcher.invoke(Result2.Success(it))
                }
            9 ->
                {
                    val dispatchFunction = capturedState as DispatchFunction
                    val myCouponList = input as MyCouponListResponse
                    dispatchFunction.invoke(Result2.Success(myCouponList))
                }
            10 ->
                {
                    val resultObject = capturedState as ResultObject
                    val userInfo = input as kr.zalnobex.me.idus.api.model.account.Items<SignInResponse>
                    val legacyApis = resultObject.legacyApis
                    val response = userInfo.data

                    // Loads the user info, then completes with the signed-in user as the result.
                    val userInfoSingle = legacyApis.getUserInfo(response?.uuid)
                    // Maps the user-info Single through CaseLambda case 4, turns it into a
                    // Completable and completes with response; the RxJava operators must keep this
                    // order for that result.
                    val mapper = CaseFunction(10, CaseLambda(4, resultObject))
                    val flatMapped = io.reactivex.internal.operators.single.g_2(userInfoSingle, mapper)
                    val completable = io.reactivex.internal.operators.completable.e_2(flatMapped)
                    val completed = io.reactivex.internal.operators.completable.g_2(completable)
                    // response is nullable here; the completion value cannot be null, so this
                    // throws before the Completable is built when the response had no data.
                    Preconditions.requireNonNull(response, "completionValue is null")
                    return io.reactivex.internal.operators.completable.i_2(completed, response)
                }
            11 ->
                {
                    val vm = capturedState as RecommendationListViewModel
                    val data = input as FavoriteStatusChanged
                    val pUuid = data.uuid
                    val favorite = data.isFavorite

                    // Only the first product with a matching uuid is updated; if none matches, the
                    // event is ignored.
                    vm.products
                        .find {
                            it.item.product.uuid == pUuid
                        }?.let { product ->
                            product.item.isFavorite
                                .set(favorite)
                        }
                }
            // Decision (e): kind 12 was compose-foundation's text context-menu lambda (contextmenu.internal a_2); dropped.
            13 ->
                {
                    val vm = capturedState as ReviewListViewModel
                    // Any non-success result, including failure, sends Refreshing instead of
                    // reloading.
                    val isSucceeded = input as Result2<*>
                    // The loading flag is cleared first so it is reset on both outcomes.
                    vm.state.isLoading.setFalse()
                    when (isSucceeded) {
                        is Result2.Success -> {
                            // A success reloads the reviews and then reports Loading.
                            vm.requestReviews(false)
                            vm.sendEvent(CommentUiState.Loading)
                        }

                        else -> vm.sendEvent(CommentUiState.Refreshing)
                    }
                }
            14 ->
                {
                    val dispatcher = capturedState as ResultDispatcher
                    val it = input as Throwable
                    dispatcher.invoke(Result2.Failure<Any?>(it))
                }
            15 ->
                {
                    val cc = capturedState as ObservableStateHolder
                    val it = input as ObservableBoolean
                    // The checkout state is cleared before the new checked value is sent, so the
                    // toggle applies to an empty selection.
                    cc.callback.dispatchAction(CheckoutAction.Clear)
                    cc.callback.dispatchEvent(
                        CheckoutEvent.ToggleChecked(it.get()),
                    )
                }
            16 ->
                {
                    val vm = capturedState as OrderDetailItem2
                    val state = vm.detailState
                    val detailStatus = vm.networkState

                    when (val res = input as Result2<*>) {
                        is Result2.Success -> {
                            (detailStatus.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                            // Only Item results whose item is a ReceivedGiftCardDetailResponse are
                            // expected; anything else throws here.
                            val item = (res.value as Item<*>).item
                            item as ReceivedGiftCardDetailResponse
                            val noticeArray = item.noticeInfo
                            val giftCardData = item.giftCard

                            val detailInfo =
                                GiftCardDetailInfo(
                                    orderId = item.orderId ?: "",
                                    orderNumber = item.orderNumber ?: "",
                                    giverName = item.giver?.name ?: "",
                                    createdDate = item.created ?: "",
                                    isGiftCardAccepted = item.isGiftCardAccepted.toBooleanOrFalse(),
                                    noticeTitle =
                                        noticeArray
                                            ?.firstOrNull()
                                            ?.title ?: "",
                                    noticeContents =
                                        noticeArray
                                            ?.firstOrNull()
                                            ?.contentsDecorateApp
                                            .orEmpty()
                                            .joinTo(
                                                SpannableStringBuilder(),
                                                " ",
                                                transform = DecoratedStringFormatter(false),
                                            ),
                                    noticeToolTip = giftCardData?.tooltipMessage ?: "",
                                    messageCard =
                                        item.messageCard.let {
                                            // A null message card still yields a MessageCardInfo
                                            // with empty fields and a money of "0".
                                            MessageCardInfo(
                                                id = it?.id ?: "",
                                                image = it?.image ?: "",
                                                message = it?.message ?: "",
                                                money =
                                                    NumberFormat
                                                        .getInstance(
                                                            Locale.US,
                                                        ).format(it?.amount ?: 0L),
                                            )
                                        },
                                    giftCard =
                                        giftCardData.let {
                                            // A null gift card likewise gives empty fields; badge
                                            // is kept nullable.
                                            GiftCardInfo(
                                                id = it?.id ?: "",
                                                image = it?.image ?: "",
                                                badge = it?.badge,
                                                title = it?.title ?: "",
                                                name = it?.name ?: "",
                                            )
                                        },
                                    brandsRecommend =
                                        toRecommendItems(
                                            item.recommendItem,
                                            vm,
                                        ),
                                )

                            // The detail state is set before the recommendation event is sent.
                            state.set(detailInfo)

                            val listItems = detailInfo.brandsRecommend.items
                            val hasMore = detailInfo.brandsRecommend.hasMore
                            vm.sendEvent(
                                GiftCardEvent.ShowRecommendations(
                                    recommendList = listItems,
                                    hasMore = hasMore,
                                ),
                            )
                        }
                        else -> {
                            (detailStatus.status as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                            // On failure the detail is cleared, so no earlier card stays on
                            // screen.
                            state.set(null)
                        }
                    }
                }
            17 ->
                {
                    val resultDispatcher = capturedState as DispatchingCallback
                    val it = input as Throwable
                    resultDispatcher.invoke(Result2.Failure<Any?>(it))
                }
            18 ->
                {
                    val state = capturedState as SearchFormState
                    val query = input as String
                    // empty is true for an empty query, or when the query does not match the
                    // current keyword under isNonEmptyEqual.
                    state.empty.set(
                        query.length <= 0 ||
                            !query.isNonEmptyEqual(state.keyword.getStringOrEmpty()),
                    )
                }
            19 ->
                {
                    val relay = capturedState as ResultRelay
                    val error = input as Throwable
                    relay.invoke(Result2.Failure<Any?>(error))
                }
            else -> {
                // Every caseIndex not listed above, including negative values, is handled as the
                // email sign-up result.
                val vm = capturedState as EmailSignUpViewModel
                when (val it = input as Result2<*>) {
                            is Result2.Success -> {
                                // Login type comes from the current login method value, which is
                                // cast to SignUpMethod, so it must be set before a success
                                // arrives.
                                val LOGIN_TYPE = loginTypeName(vm.loginMethod.value as SignUpMethod)

                                logEvent(
                                    pageName = PageName.switch_to_email,
                                    eventName = EventName.BG,
                                    objectName = "switch_to_email_complete",
                                    stringProps = mapOf(PropertyKey.login_type to LOGIN_TYPE),
                                )
                                // After the event is logged the UI returns to Idle.
                                vm.sendEvent(UiEvent.Idle)
                            }
                            is Result2.Failure ->
                                vm.sendEvent(UiEvent.ShowToast(it.error.message))
                            else -> vm.sendEvent(UiEvent.ShowToast(null))
                }
            }
        }
        return Unit
    }
}
