/*
 * Drives an artist's main screen: assigning artistUuid loads the home profile, swaps in a new
 * header view model and posts tab, vacation and loyalty actions to the view. Follow button,
 * coupon-follow and unfollow events go through onEvent, which checks the login state and posts a
 * ToggleFollow action or an unfollow dialog. onBeforeEntityUpdated runs the follow or unfollow use
 * case for ToggleFollow and, on success, posts an ArtistFollowEvent on the bus. The bus listener
 * created at construction applies that event to the header's follow flag and follower count.
 * Sharing, coupon download and affiliate coupon lookups also start here, and onCleared releases
 * the subscriptions and the header's jobs.
 */
package kr.zalnobex.me.idus.presentation.artist.main.viewmodel

import action.Action
import action.ViewEvent
import affiliate.SourceIdentifyDialogViewModel
import androidx.databinding.ObservableField
import base.BaseViewModel
import common.LazyValue
import common.toSafeInt
import contract.UiAction
import contract.UiEvent
import contract.UiSignal
import coupon.CouponItemEvent
import event.ArtistFollowEvent
import follow.UnfollowEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.cancel
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.coupon.CouponRequestBody
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.toDecoratedText
import kr.zalnobex.me.idus.common.util.toPlainText
import kr.zalnobex.me.idus.presentation.artist.follow.viewmodel.ArtistFollowCouponViewModel
import kr.zalnobex.me.idus.presentation.artist.follow.viewmodel.ArtistUnfollowViewModel
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.share.ShareType
import log.LogService
import app.logging2.AppLog as ErrorLogger
import navigation.Navigation
import resource.Resource
import sale.bus.EventBus as RxBus
import share.ShareAction
import sharecontent.ArtistShareContent
import sharecontent.ShareProductItem
import sharedata.ShareData
import state.ArtistMainUiState
import ui.toBenefitItems
import usecase.ArtistMainUseCaseGroup
import user.session.UserSession as UserInfoManager

/**
 * startTabType only seeds uiState.tabType in init, and logService registers this instance there;
 * neither is kept as a field.
 */
class ArtistMainViewModel(
    startTabType: ArtistMainTabs,
    logService: LogService,
    private val useCaseGroup: ArtistMainUseCaseGroup,
    private val stringProvider: ArtistMainStringProvider
) : BaseViewModel() {

    // 값이 바뀌면 홈 프로필을 다시 조회
    var artistUuid: String? = null
        set(value) {
            // There is no equality check, so assigning the same uuid again reloads the profile;
            // assigning null stores null and fetches nothing, because getHomeProfile skips a null
            // uuid.
            field = value
            getHomeProfile()
        }

    /**
     * Created while the instance is constructed and observed on the main thread, so the header's
     * observable fields change on the UI thread; it is disposed in onCleared, apart from
     * compositeDisposable.
     */
    private val listenDisposable: Disposable = RxBus.listen(ArtistFollowEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // Events for any other artist are ignored, and nothing happens before a header has
            // been loaded.
            if (artistUuid == it.followedUserId) {
                headerViewModel.get()?.apply {
                    if (it.isFollowed) {
                        // Only a follow clears unfollowable; an unfollow leaves that flag as it
                        // is.
                        if (unfollowable.get()) {
                            unfollowable.set(false)
                        }
                    }

                    isFollowed.set(it.isFollowed)

                    // The count is adjusted locally only while it is at most 1000: at 1000, a
                    // follow shows 1001, and every later event leaves the number and its text
                    // unchanged. An unfollow at 0 keeps 0 rather than going negative.
                    if (followerCount <= 1000) {
                        if (it.isFollowed) {
                            followerCount++
                        } else {
                            if (followerCount > 0) {
                                followerCount--
                            }
                        }
                        // The plain number replaces the server-formatted follower text the header
                        // was built with.
                        headerFollowerCount.set(followerCount.toString())
                    }
                }
            }
        }

    /**
     * Receives the subscriptions of the use cases that accept a container, plus the coupon
     * download disposable added by hand; the profile, follow and unfollow calls are not passed it.
     */
    private val compositeDisposable = CompositeDisposable()

    val uiState = ArtistMainUiState()

    val headerViewModel = ObservableField<QuickProfileHeaderViewModel>()

    /**
     * Emits the numeric artist id once per successful profile load, ahead of the header being
     * replaced.
     */
    val artistIdEvent = LazyValue<Long>()

    init {
        logService.register(this)

        // Only a Success fills the tooltip message; any other result leaves it unset without
        // reporting an error.
        useCaseGroup.fetchFollowCouponInfo.execute(AffiliateType.ARTIST, compositeDisposable) {
            if (it is Resource.Success) {
                uiState.affiliateTooltipMessage.set(it.data)
            }
        }

        uiState.tabType.set(startTabType)
    }

    /**
     * Sets LOADING first, then resolves the state to SUCCESS or FAILURE in the callback, so the
     * view's progress state tracks this request.
     */
    private fun getHomeProfile() {
        artistUuid?.let { uuid ->
            uiState.state.set(NetworkStatus.LOADING)

            useCaseGroup.getHomeProfile.execute(uuid) { response ->
                when (response) {
                    is Resource.Success -> {
                        val data = response.data
                        uiState.artistName.set(data.artistName ?: "")
                        artistIdEvent.emit(data.artistId)

                        // Only the first coupon notice is shown; a null or empty list gives a
                        // header with no coupon notice and an id of 0.
                        val couponNotice = data.couponNotices?.firstOrNull()
                        val statistics = data.statistics
                        val statisticTexts = data.statisticTexts
                        val loyalCustomer = data.loyalCustomer

                        // Arguments are positional, so their order must match the header's
                        // constructor; every nullable field is replaced by an empty string, 0, or
                        // "0" for the statistic texts, so the header never receives null. The view
                        // model itself is passed last.
                        val header = QuickProfileHeaderViewModel(
                            data.artistUuid ?: "",
                            data.artistName ?: "",
                            data.profileImage ?: "",
                            data.coverImage ?: "",
                            data.introduction ?: "",
                            data.shareUrl ?: "",
                            statistics?.rating ?: 0f,
                            statistics?.reviewCount ?: 0,
                            statistics?.followerCount ?: 0,
                            statisticTexts?.ratingText ?: "0",
                            statisticTexts?.followerText ?: "0",
                            statisticTexts?.reviewText ?: "0",
                            statisticTexts?.noticeText ?: "",
                            data.isFollowing == true,
                            false,
                            couponNotice != null,
                            couponNotice?.couponId ?: 0L,
                            couponNotice?.title ?: "",
                            stringProvider.getCouponNoticeText(
                                couponNotice?.discountText ?: "",
                                couponNotice?.conditionText ?: ""
                            ),
                            "",
                            data.nudgingInfo?.messages.toDecoratedText(""),
                            loyalCustomer?.gradeName ?: "",
                            toBenefitItems(loyalCustomer?.benefits),
                            this
                        )
                        // The previous header's coroutine job and timer job are cancelled before
                        // it is replaced; otherwise they would keep running for a header no longer
                        // displayed.
                        headerViewModel.get()?.let {
                            it.viewModelJob.cancel(null)
                            it.bindTimerJob?.cancel(null)
                        }
                        headerViewModel.set(header)

                        // isOnVacation is nullable, so only an explicit true shows the message; a
                        // missing vacation text falls back to the default string.
                        if (data.isOnVacation == true) {
                            postUiAction(
                                UiAction.ShowVacationMessage(
                                    data.vacationMessage
                                        ?: stringProvider.getMessage(ArtistMainStringProvider.Code.VACATION_DEFAULT_MSG)
                                )
                            )
                        }

                        // A missing tab list becomes empty and is both stored in state and sent to
                        // the view.
                        val tabMenus = data.tabMenus ?: emptyList()
                        uiState.tabMenus.set(tabMenus)
                        postUiAction(UiAction.SetTabMenus(tabMenus))

                        // The loyalty tab is shown if any tab entry has the LOYALTY type, wherever
                        // it sits in the list.
                        if (tabMenus.firstOrNull { it.tabType == ArtistMainTabs.LOYALTY } != null) {
                            postUiAction(UiAction.ShowLoyaltyTab)
                        }
                        // Sent after the tab actions, so the view gets the tabs before being told
                        // the profile is ready.
                        postUiAction(UiAction.ProfileLoaded)

                        // headerViewModel now holds the header built above, so bind runs on the
                        // new instance and only after its replacement is stored.
                        headerViewModel.get()?.bind()
                        uiState.state.set(NetworkStatus.SUCCESS)
                    }
                    is Resource.Error -> {
                        uiState.state.set(NetworkStatus.FAILURE)
                        // Failure is marked before handleError, so the state reflects the error
                        // whatever handleError posts.
                        handleError(response.exception, true)
                    }
                    else -> {
                        // Any result that is neither Success nor Error settles the state to
                        // SUCCESS rather than leaving it at LOADING.
                        uiState.state.set(NetworkStatus.SUCCESS)
                    }
                }
            }
        }
    }

    override fun onBeforeEntityUpdated(action: Action) {
        // Every action goes through onEvent first; only ToggleFollow is handled further here.
        onEvent(action)
        when (action) {
            is UiAction.ToggleFollow -> {
                // Without a loaded artist uuid the toggle is dropped.
                val artistUuid = this.artistUuid ?: return
                val selected = action.isFollowed

                if (selected) {
                    // follow
                    useCaseGroup.artistFollow.execute(artistUuid) {
                        when (it) {
                            is Resource.Success -> {
                                val item = it.data
                                val coupon = item.coupon
                                val resultCode = item.resultCode

                                // The coupon dialog is used only when resultCode is exactly 100
                                // and a coupon is present; for example, code 100 with a null
                                // coupon, or code 200 with a coupon, shows the plain toast.
                                val followNoticeViewModel = if (resultCode == null || resultCode != 100 || coupon == null) {
                                    // toast 표기용
                                    val message = stringProvider.getMessage(ArtistMainStringProvider.Code.FOLLOWED_ARTIST)
                                    UiAction.Toast(message)
                                } else {
                                    // The percentage flag selects the wording for the title and
                                    // message; a missing amount, base or maximum is passed as 0.
                                    val isPercentage = coupon.discountType == DiscountType.PERCENTAGE
                                    ArtistFollowCouponViewModel(
                                        stringProvider.getFollowCouponTitle(
                                            isPercentage,
                                            coupon.amount ?: 0f
                                        ),
                                        stringProvider.getFollowCouponMessage(
                                            isPercentage,
                                            coupon.baseAmount ?: 0f,
                                            coupon.maxAmount ?: 0f
                                        )
                                    ).let { viewModel ->
                                        UiAction.Coupon(viewModel)
                                    }
                                }
                                postUiAction(followNoticeViewModel)

                                // The header is not changed directly: this event reaches the
                                // listener above, which updates the follow flag and count, so the
                                // header shows the follow only after the server reports success.
                                RxBus.post(ArtistFollowEvent(artistUuid, isFollowed = true))
                            }
                            is Resource.Loading -> {
                            }
                            is Resource.Error -> {
                                // On error the failure is only logged; no event is posted, so the
                                // header keeps its previous follow state.
                                ErrorLogger.log(it.exception)
                            }
                        }
                    }
                } else {
                    // unfollow
                    useCaseGroup.artistUnfollow.execute(artistUuid) {
                        when (it) {
                            is Resource.Success, is Resource.Loading -> {
                                val message = stringProvider.getMessage(ArtistMainStringProvider.Code.UNFOLLOWED_ARTIST)

                                UiAction.Toast(message).let { viewModel ->
                                    postUiAction(viewModel)
                                }

                                // As with a follow, the header's flag and count change through the
                                // bus listener, not here.
                                RxBus.post(ArtistFollowEvent(artistUuid, isFollowed = false))
                            }
                            is Resource.Error -> {
                                ErrorLogger.log(it.exception)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Handles view events before the action-specific work in onBeforeEntityUpdated.
     */
    private fun onEvent(action: ViewEvent) {
        when (action) {
            is UiEvent.FollowButton.LoginCheck -> {
                val userInfo = UserInfoManager.instance().userInfo
                val token = userInfo?.token

                // A null or empty token, or one equal to the fixed string, counts as not logged
                // in; any exception during the check also counts as not logged in.
                val nonMember = try {
                    if ("" == token || token == null) {
                        true
                    } else {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == token
                    }
                } catch (e: Exception) {
                    true
                }

                if (nonMember) {
                    // 비로그인 사용자
                    postUiEvent(UiEvent.FollowButton.Login(null))
                    postUiAction(UiAction.Refresh)
                } else {
                    // With no header loaded yet, a logged-in tap does nothing.
                    headerViewModel.get()?.let {
                        val selected = it.isFollowed.get()

                        // The flag sent is the state the tap asks for, the opposite of the current
                        // one.
                        postUiEvent(UiEvent.FollowButton.Login(!selected))

                        // An already followed artist is not unfollowed directly: the confirmation
                        // dialog is shown, and the unfollow itself comes later from UnfollowEvent.
                        if (selected) {
                            // unfollow
                            postSignal(UiSignal.Dismiss)
                            postUiAction(UiAction.Unfollow(ArtistUnfollowViewModel(this)))
                        } else {
                            // follow
                            postUiAction(UiAction.ToggleFollow(isFollowed = true))
                        }
                    }
                }
            }
            is UiEvent.CouponFollow.Follow -> {
                val userInfo = UserInfoManager.instance().userInfo
                val token = userInfo?.token

                val nonMember = try {
                    if ("" == token || token == null) {
                        true
                    } else {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == token
                    }
                } catch (e: Exception) {
                    true
                }

                if (nonMember) {
                    // 비로그인 사용자
                    postUiEvent(UiEvent.CouponFollow.Login2(action.isFollowed, true))
                    postUiAction(UiAction.Refresh)
                    return
                }

                headerViewModel.get()?.let {
                    val selected = it.isFollowed.get()

                    // If the artist is already followed, the coupon follow does nothing.
                    if (!selected) {
                        postUiEvent(UiEvent.CouponFollow.Login2(action.isFollowed, false))
                        postUiAction(UiAction.ToggleFollow(isFollowed = true))
                    }
                }
            }
            is UnfollowEvent -> {
                // The unfollow is requested only when the header still shows the artist as
                // followed, so a repeated confirmation does nothing once the flag is false.
                headerViewModel.get()?.let {
                    val selected = it.isFollowed.get()

                    if (selected) {
                        // unfollow
                        postUiAction(UiAction.ToggleFollow(isFollowed = false))
                    }
                }
            }
            is ShareAction -> {
                // Sharing needs the current artist uuid; without it nothing is fetched.
                val artistUuid = this.artistUuid ?: return

                uiState.let { state ->
                    state.state.set(NetworkStatus.LOADING)
                }

                useCaseGroup.fetchArtistShareProducts.execute(artistUuid, compositeDisposable) {
                    if (it is Resource.Success) {
                        // A null product list becomes empty, and missing product fields become
                        // empty strings.
                        val products = it.data.products?.map { product ->
                            ShareProductItem(
                                product.productUuid ?: "",
                                product.productMedium ?: "",
                                product.productName ?: "",
                                product.sourceUrl ?: "",
                                "",
                                null
                            )
                        } ?: emptyList()

                        // The content's artist uuid, image and title come from the action, not
                        // from the loaded profile; the main image fills two fields, and at most
                        // the first three products are included.
                        ShareData(
                            ShareType.ARTIST,
                            ArtistShareContent(
                                action.artistUuid,
                                action.mainImage,
                                action.mainTitle,
                                action.mainImage,
                                products.take(3)
                            )
                        ).let { shareData ->
                            postUiEvent(Navigation.Share(shareData))
                        }

                        uiState.let { state ->
                            state.state.set(NetworkStatus.SUCCESS)
                        }
                    } else {
                        // On any non-success result the share screen is not opened; the state just
                        // moves to FAILURE.
                        uiState.let { state ->
                            state.state.set(NetworkStatus.FAILURE)
                        }
                    }

                }
            }
            is CouponItemEvent.Download -> {
                // The login check matches the other handlers, but a logged-out user gets the
                // shouldLogin flag instead of a login event.
                val token = UserInfoManager.instance().userInfo?.token

                val nonMember = try {
                    if ("" == token || token == null) {
                        true
                    } else {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == token
                    }
                } catch (e: Exception) {
                    true
                }

                if (nonMember) {
                    // 비로그인 사용자
                    uiState.shouldLogin.set(true)
                    postUiAction(UiAction.Refresh)
                    return
                }

                // The single coupon index is sent as a one-element array.
                val couponIdx = action.couponItemViewModel.couponIdx

                // Unlike the other use cases here, execute returns the disposable, which is added
                // to the container below; only success gives feedback.
                val coupon = useCaseGroup.couponDownload.execute(
                    CouponRequestBody(intArrayOf(couponIdx))
                ) { a ->
                    if (a is Resource.Success) {
                        val message = stringProvider.getMessage(ArtistMainStringProvider.Code.SUCCESS_DOWNLOAD_COUPON)
                        postUiAction(UiAction.Toast(message))
                    }
                }

                compositeDisposable.add(coupon)
            }
        }
    }

    /**
     * Disposes the use case subscriptions and the bus listener, then cancels the current header's
     * jobs as is done when a header is replaced.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        listenDisposable.dispose()

        headerViewModel.get()?.let {
            it.viewModelJob.cancel(null)
            it.bindTimerJob?.cancel(null)
        }
    }

    fun getAffiliateCoupon(type: String) {
        // An empty type returns before any request is made.
        if (type.isEmpty()) {
            return
        }

        useCaseGroup.getAffiliateCoupon.execute(AffiliateType.ARTIST, type, compositeDisposable) {
            if (it is Resource.Success) {
                val data = it.data
                val couponIdx = data.couponIdx
                // A coupon index opens the coupon dialog; without one, the server messages are
                // joined into a toast, and an empty or missing list shows nothing.
                if (couponIdx != null) {
                    SourceIdentifyDialogViewModel(
                        couponIdx.toSafeInt(),
                        data.detail.toDecoratedText(),
                        data.title ?: "",
                        this
                    ).let { viewModel ->
                        UiAction.CouponDialog(viewModel)
                    }.apply {
                        postUiAction(this)
                    }
                } else {
                    val messages = data.messages ?: emptyList()
                    if (messages.isNotEmpty()) {
                        val errorCodeMessage = toPlainText(messages)

                        UiAction.Toast(errorCodeMessage).apply {
                            postUiAction(this)
                        }
                    }
                }
            }
        }
    }
}
