/*
 * Backs an artist's main screen by loading the artist's quick profile, keeping its follow state
 * and follower count current, and turning user events into follow, unfollow, share and coupon
 * requests. loadQuickProfile records the current artist id, and the follow and share paths use
 * that id; they do nothing until it is set. Incoming LogEvents are routed through handleUiAction,
 * which decides the next step and emits a FollowRequest action; onBeforeEntityUpdated runs the
 * follow or unfollow call for that action. Results reach the view through networkState,
 * profileState and the actions and events sent from here. A bus subscription and a
 * CompositeDisposable hold the running work, and both are disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.main.viewmodel

import affiliatecoupon.ArtistCouponItem
import androidx.databinding.ObservableField
import androidx.fragment.app.y0_2
import result.ApiResult
import artistfollow.ArtistFollowButtonClick
import artistmain.ArtistMainObservable
import presentation.artist.main.ArtistMainUseCaseGroup
import artistmainevent.ArtistMainAction
import artistevent.ArtistMainLogEvent
import artistevent.ArtistMainUiEvent
import artistmainevent.CouponNudgeUiEvent
import artistprofile.ArtistMainProfileState
import artistprofile.ShareProductsRequest
import base.BaseViewModel
import app.util3.isTrue
import coupon.CouponEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.jalveren.iduscommon.util.toSpannable
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.api.model.affiliate.AffiliateType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponRequestBody
import kr.zalnobex.me.idus.presentation.artist.follow.viewmodel.ArtistUnfollowViewModel
import kr.zalnobex.me.idus.v2.presentation.artist.main.log.ArtistMainLogService
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.share.ShareType
import app.logging2.AppLog as ErrorLogger
import numberutil.parseCouponId
import profilemapper.toProfileState
import reporter.ErrorReporter
import sale.bus.EventBus as RxBus
import rxbusevent.ArtistFollowEvent
import session.UserSession
import sharedata.ShareData
import app.share.info.ShareArtistInfo
import shareinfo.ShareProductItem
import topnavigation.TopNavEvent
import viewevent.EntityAction
import viewevent.LogEvent

class ArtistMainViewModel(
    logService: ArtistMainLogService,
    private val useCaseGroup: ArtistMainUseCaseGroup,
    private val stringProvider: ArtistMainStringProvider,
) : BaseViewModel() {
    interface Marker

    /**
     * Listens for follow changes broadcast on the event bus, including the ones this class sends
     * after a follow or unfollow call, so every screen showing the same artist stays in step;
     * events for any other artist id are ignored.
     */
    private val busSubscription: Disposable =
        RxBus.listen(ArtistFollowEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (artistId, isFollowed) ->
                if (currentArtistId == artistId) {
                    profileState.get()?.apply {
                        // A new follow clears a pending coupon flag; an unfollow leaves that flag
                        // as it is.
                        if (isFollowed && isCouponPending.get()) isCouponPending.set(false)
                        isFollowing.set(isFollowed)
                        // The count is adjusted locally only while it is 1000 or less: 5 becomes 6
                        // on follow, and 1000 becomes 1001; once it is above 1000, neither the
                        // count nor its text changes here. On unfollow, zero is never decremented.
                        if (followerCount <= 1000) {
                            if (isFollowed) followerCount += 1
                            else if (followerCount > 0) followerCount -= 1
                            followerCountText.set(followerCount.toString())
                        }
                    }
                }
            }

    /**
     * Set by loadQuickProfile; while it is null, follow requests and share requests do nothing.
     */
    private var currentArtistId: String? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the screen's load status, error, artist name, tooltip and coupon download flag, which
     * the methods below update.
     */
    val networkState = ArtistMainObservable()
    val profileState = ObservableField<ArtistMainProfileState>()
    /**
     * Receives the loaded profile's id on each successful quick profile load.
     */
    val artistIdEvent = ErrorReporter<Long>()

    init {
        // Registers this view model with the log service before any requests start.
        logService.observeLogs(this)

        // Loads the affiliate tooltip once at construction; results other than Success are
        // ignored, so the tooltip stays unset.
        useCaseGroup.affiliateTooltip.execute(AffiliateType.ARTIST, compositeDisposable,
            { response ->
                if (response is ApiResult.Success)
                    networkState.tooltip.set(response.data)
            })
    }

    // A missing or empty user id, or the shared guest id, means a guest session
    private fun isGuest(): Boolean {
        val uuid = UserSession.getInstance().userInfo?.uuid
        // An exception while comparing the id also counts as a guest.
        return try {
            if (uuid != null && "" != uuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Runs the network call for a FollowRequest using the current artist id; a LogEvent is then
     * passed on to handleUiAction.
     */
    override fun onBeforeEntityUpdated(entity: EntityAction) {
        if (entity is ArtistMainAction.FollowRequest) {
            currentArtistId?.let { artistId ->
                if (entity.isFollow) {
                    useCaseGroup.follow.execute(artistId, { response ->
                        when (response) {
                            is ApiResult.Success -> {
                                val result = response.data
                                // A follow coupon is shown only when the response has a coupon
                                // item and its stateCode equals 100; otherwise the user gets a
                                // plain follow toast.
                                val fixedResult = result.couponItem?.takeIf { result.stateCode == 100 }

                                if (fixedResult != null) {
                                    // The coupon item and the string provider build the view model
                                    // carried by the ShowFollowCoupon action.
                                    val followCouponViewModel =
                                        y0_2.l(fixedResult, stringProvider)
                                    sendEntityAction(ArtistMainAction.ShowFollowCoupon(followCouponViewModel))
                                } else {
                                    val followMessage = stringProvider.getCodeMessage(
                                        ArtistMainStringProvider.Code.FOLLOWED_ARTIST
                                    )
                                    sendEntityAction(ArtistMainAction.ShowToast(followMessage))
                                }
                                // Broadcast the new follow state
                                RxBus.send(ArtistFollowEvent(artistId, true))
                            }
                            is ApiResult.Loading -> {
                            }
                            is ApiResult.Failure -> {
                                ErrorLogger.log(response.throwable)
                            }
                        }
                    })
                } else {
                    // The Loading branch shares the Success handling, so the unfollow toast and
                    // bus event are sent from that branch as well.
                    useCaseGroup.unfollow.execute(artistId, { response ->
                        when (response) {
                            is ApiResult.Success, is ApiResult.Loading -> {
                                val unfollowMessage = stringProvider.getCodeMessage(
                                    ArtistMainStringProvider.Code.UNFOLLOWED_ARTIST
                                )
                                sendEntityAction(ArtistMainAction.ShowToast(unfollowMessage))
                                RxBus.send(ArtistFollowEvent(artistId, false))
                            }
                            is ApiResult.Failure -> {
                                ErrorLogger.log(response.throwable)
                            }
                        }
                    })
                }
            }
        }
        if (entity is LogEvent) handleUiAction(entity)
    }

    /**
     * Turns user log events into follow, unfollow, share and coupon actions; any other event type
     * falls through with no effect.
     */
    private fun handleUiAction(entity: LogEvent) {
        when {
            // A follow toggle check: guests get an Empty action, and a follower is shown the
            // unfollow view. Someone not yet following gets a FollowRequest(true) action, and the
            // method then returns before the final send.
            entity is ArtistMainLogEvent.FollowStateCheck.Checked -> {
                val followView = when {
                    isGuest() -> {
                        sendLogEvent(ArtistMainLogEvent.FollowStateCheck.Loaded(null))
                        ArtistMainAction.Empty
                    }
                    else -> {
                        val isFollowRequest =
                            !(profileState.get()?.isFollowing?.get() ?: return)

                        sendLogEvent(ArtistMainLogEvent.FollowStateCheck.Loaded(isFollowRequest))

                        if (isFollowRequest) {
                            sendEntityAction(ArtistMainAction.FollowRequest(isFollowRequest))
                            return
                        } else {
                            sendUiEvent(ArtistMainUiEvent.Unfollow)
                            // The unfollow view model gets this view model as its parent.
                            val unfollowViewModel = ArtistUnfollowViewModel(this)
                            ArtistMainAction.ShowUnfollow(unfollowViewModel)
                        }
                    }
                }

                sendEntityAction(followView)
            }
            // A follow button press from a non-follower produces FollowRequest(true); a press when
            // already following, or before the profile loads, is ignored.
            entity is ArtistMainLogEvent.FollowClick.Requested -> {
                if (isGuest()) {
                    sendLogEvent(ArtistMainLogEvent.FollowClick.Result(isGuest = true, entity.artistId))
                    sendEntityAction(ArtistMainAction.Empty)
                } else {
                    val isFollowing = profileState.get()?.isFollowing?.get() ?: return
                    if (isFollowing) return

                    sendLogEvent(
                        ArtistMainLogEvent.FollowClick.Result(
                            isGuest = false,
                            artistId = entity.artistId
                        )
                    )
                    sendEntityAction(ArtistMainAction.FollowRequest(true))
                }
            }
            // This path only unfollows: it sends FollowRequest(false) when the profile shows the
            // artist is followed and otherwise returns.
            entity is ArtistFollowButtonClick -> {
                val isFollowing = profileState.get()?.isFollowing?.get() ?: return
                if (!isFollowing) return
                sendEntityAction(ArtistMainAction.FollowRequest(false))
            }
            // Fetches the artist's products so they can be attached to a share; status moves to
            // LOADING and then to SUCCESS or FAILURE from the response.
            entity is ShareProductsRequest -> {
                currentArtistId?.let { currentId ->
                    networkState.status.set(NetworkStatus.LOADING)

                    useCaseGroup.shareProducts.execute(currentId, compositeDisposable, { response ->
                        networkState.status.set(
                            if (response is ApiResult.Success) {
                                with(entity) {
                                    // Null product fields become empty strings, and a missing
                                    // product list becomes an empty list; only the first three
                                    // products go into the share.
                                    val shareProducts = response.data.productList?.map { product ->
                                        ShareProductItem(
                                            thumbnailId = product.uuid.orEmpty(),
                                            mainTitle = product.productName.orEmpty(),
                                            mainImage = product.mainImage.orEmpty(),
                                            productDesc = product.productDesc.orEmpty()
                                        )
                                    } ?: listOf()

                                    sendLogEvent(
                                        TopNavEvent.ShareClick(
                                            data = ShareData(
                                                category = ShareType.ARTIST,
                                                info = ShareArtistInfo(
                                                    artistId = artistUuid,
                                                    artistName = mainTitle,
                                                    shopImage = mainImage,
                                                    backdropImage = mainImage,
                                                    products = shareProducts.take(3)
                                                )
                                            )
                                        )
                                    )
                                }

                                NetworkStatus.SUCCESS
                            } else NetworkStatus.FAILURE
                        )
                    })
                }
            }
            entity is CouponEvent.DownloadClick -> {
                // Guests get no download call; the download is only marked done and an Empty
                // action is sent.
                if (isGuest()) {
                    networkState.isDownloadDone.set(true)
                    sendEntityAction(ArtistMainAction.Empty)
                } else {
                    // Requests a download of just the clicked coupon's id.
                    val disposable = useCaseGroup.couponDownload
                        .execute(CouponRequestBody(couponIdList = intArrayOf(entity.coupon.id)), { response ->
                            when(response) {
                                is ApiResult.Success -> {
                                    val toastMessage = stringProvider.getCodeMessage(
                                        ArtistMainStringProvider.Code.SUCCESS_DOWNLOAD_COUPON
                                    )
                                    sendEntityAction(ArtistMainAction.ShowToast(toastMessage))
                                }
                                is ApiResult.Loading -> {
                                }
                                is ApiResult.Failure -> {
                                    ErrorLogger.log(response.throwable)
                                }
                            }
                        })

                    // Kept in the composite so onCleared can cancel a pending download.
                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    /**
     * Looks up an affiliate coupon for a keyword; an empty keyword sends no request.
     */
    fun fetchAffiliateCoupon(keyword: String) {
        if (keyword.isEmpty()) return

        useCaseGroup.affiliateCoupon.execute(
            AffiliateType.ARTIST, keyword, compositeDisposable,
            { response ->
                when {
                    response is ApiResult.Success -> {
                        val result = response.data

                        // A coupon id takes priority over an existing-coupon message; with
                        // neither, or with a non-Success result, no action is sent.
                        val view = when {
                            result.couponId != null -> {
                                ArtistMainAction.ShowAffiliateCoupon(
                                    ArtistCouponItem(
                                        couponId = result.couponId.parseCouponId(),
                                        title = result.title.toSpannable(),
                                        imageUrl = result.imageUrl.orEmpty(),
                                        eventNotifier = this
                                    )
                                )
                            }
                            !result.existsCouponMessage.isNullOrEmpty() -> {
                                ArtistMainAction.ShowToast(DecoratedStringUtil.toText(result.existsCouponMessage))
                            }
                            else -> return@execute
                        }

                        sendEntityAction(view)
                    }
                    else -> return@execute
                }
            }
        )
    }

    /**
     * The id is stored even when null, which turns off the follow and share paths until a non-null
     * id is loaded.
     */
    fun loadQuickProfile(artistId: String?) {
        currentArtistId = artistId

        artistId?.let {
            networkState.status.set(NetworkStatus.LOADING)

            useCaseGroup.quickProfile.execute(it, { response ->
                when (response) {
                    is ApiResult.Success -> {
                        val profile = response.data

                        networkState.artistName.set(profile.name.orEmpty())
                        artistIdEvent.post(profile.id)

                        // The profile state is set first so the pending-coupon check below reads
                        // the new profile.
                        profileState.set(profile.toProfileState(false, stringProvider, this))
                        if (profileState.get()?.isCouponPending?.get() == true) {
                            sendUiEvent(CouponNudgeUiEvent)
                        }

                        if (profile.isVacation.isTrue) {
                            // A vacation message from the profile is used when present, otherwise
                            // the default vacation text.
                            val vacationMessage = profile.vacationMsg ?: stringProvider.getCodeMessage(
                                ArtistMainStringProvider.Code.VACATION_DEFAULT_MSG
                            )
                            sendEntityAction(ArtistMainAction.VacationMessage(vacationMessage))
                        }

                        // Sent after the vacation message and before the status becomes SUCCESS.
                        sendEntityAction(ArtistMainAction.QuickProfileLoaded)

                        networkState.status.set(NetworkStatus.SUCCESS)
                    }
                    is ApiResult.Failure -> {
                        networkState.status.set(NetworkStatus.FAILURE)
                        // The throwable is stored together with true as the error pair.
                        networkState.error.set(response.throwable to true)
                    }
                    else -> networkState.status.set(NetworkStatus.SUCCESS) // Loading
                }
            })
        }
    }

    /**
     * Disposes the pending requests and the bus subscription so no callback updates this view
     * model after it is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        busSubscription.dispose()
    }
}
