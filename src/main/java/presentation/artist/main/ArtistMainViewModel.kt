/*
 * Drives the artist page: it loads the artist profile into ArtistMainState and a
 * QuickProfileHeaderViewModel, and turns follow, message and coupon taps into use-case calls. Taps
 * arrive as UiEvents in onBeforeEntityUpdated, which checks the guest state and the header's
 * showIntro flag. It then posts follow results, effects or log events. A FollowChanged effect
 * reaches onBeforeEntityAdded, which calls the follow or unfollow use case and, on success,
 * updates the header. loadArtist must run first, since most actions act only when artistId is set.
 * Every Rx subscription goes into compositeDisposable or eventDisposable, and both are released in
 * onCleared.
 */
package presentation.artist.main

import androidx.databinding.ObservableField
import android.text.SpannedString
import profile.ProfileLinkState
import artistevent.ArtistMainEffect
import artistevent.ArtistMainLogEvent
import artistevent.ArtistMainUiEvent
import app.logging2.BaseLogObserver as LogService
import sale.bus.EventBus
import com.google.android.gms.internal.ads.dn1
import app.coupon10.CouponResult
import entity.BaseState
import entity.UiEvent
import app.event4.ArtistFavoriteStatusChanged
import followconfirm.ArtistMainEffectState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.cancel
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.coupon.CouponRequestBody
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import app.util3.SingleEventLiveData
import message.Message
import session.UserSession
import app.event3.BaseEventViewModel
import androidx.lifecycle.MutableLiveData
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActionEvent
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainUiModel

class ArtistMainViewModel constructor(
    startTabType: ArtistMainTabs,
    logService: LogService,
    private val artistMainUseCaseGroup: ArtistMainUseCaseGroup,
    val stringProvider: ArtistMainStringProvider,
) : BaseEventViewModel() {

    val state = ArtistMainState()
    var artistId: String? = null
    val compositeDisposable = CompositeDisposable()
    val singleEvent = SingleEventLiveData<Long>()

    val quickProfileHeader = ObservableField<QuickProfileHeaderViewModel>()

    private val eventDisposable = EventBus.observe(ArtistFavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // Follow changes made for other artists are ignored; before loadArtist sets an id, any
            // event whose uuid is not null is dropped.
            if (it.uuid != artistId) {
                return@subscribe
            }
            state.run {
                isFollowing.set(it.isFollow)
            }
        }

    init {
        logService.attach(this)
        // The affiliate info request starts as soon as the view model is built, and its result is
        // discarded. It is kept in compositeDisposable only so that onCleared can end it.
        compositeDisposable.add(
            artistMainUseCaseGroup.affiliateInfoUseCase.invoke(AffiliateType.ARTIST) { _, _ -> }
        )
        state.selectedTab.set(startTabType)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        eventDisposable.dispose()
        // The header owns a coroutine scope and a rolling job, so both are cancelled here.
        // Otherwise they could outlive the page.
        quickProfileHeader.get()?.let { header ->
            header.scope.cancel()
            header.rollingJob?.cancel()
        }
    }

    override fun onBeforeEntityAdded(entity: BaseState) {
        // Only a FollowChanged effect makes a server call. A true flag calls the favorite use case
        // and a false flag calls the completable one, and the header changes only when the call
        // returns without an error.
        if (entity is ArtistMainEffect.FollowChanged) {
            artistId?.let {
                if (entity.isFollow) {
                    artistMainUseCaseGroup.favoriteArtistUseCase.invoke(it) { _, throwable ->
                        if (throwable == null) showFollow(entity.isFollow)
                    }
                } else {
                    artistMainUseCaseGroup.favoriteArtistCompletableUseCase.invoke(it) { _, throwable ->
                        if (throwable == null) showFollow(entity.isFollow)
                    }
                }
            }
        }
    }

    /** The header's follow button shows the state the server took, and its follower count counts this follow or unfollow. */
    private fun showFollow(isFollow: Boolean) {
        quickProfileHeader.get()?.run {
            showIntro.set(isFollow)
            // The count is adjusted locally instead of being reloaded, for example 10 becomes 11
            // after a follow and 9 after an unfollow.
            setFollowerCount(getFollowerCount() + if (isFollow) 1 else -1)
        }
        // The header object was mutated in place, so the field is notified explicitly for its
        // bindings to refresh.
        quickProfileHeader.notifyChange()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ArtistMainUiEvent.ToggleFollow.ToggleCheck -> {
                // A guest gets Loaded(null) and an Idle effect, and no server call is made.
                if (isGuestUser()) {
                    onEntityUpdated(ArtistMainUiEvent.ToggleFollow.Loaded(null))
                    onEntityAdded(ArtistMainEffect.Idle)
                } else if (quickProfileHeader.get() != null) {
                    // showIntro acts as the current follow state; showFollow keeps it in step with
                    // the server.
                    val following = quickProfileHeader.get()?.showIntro?.get()!!
                    val isFollow = !following
                    onEntityUpdated(ArtistMainUiEvent.ToggleFollow.Loaded(isFollow))
                    // Tapping while following does not unfollow at once: it logs UnfollowClick and
                    // posts ShowLogin. Only a not-yet-followed artist gets FollowChanged(true)
                    // straight away.
                    if (following) {
                        onEntityRemoved(ArtistMainLogEvent.UnfollowClick)
                        onEntityAdded(
                            ArtistMainEffect.ShowLogin(dn1(this))
                        )
                    } else {
                        onEntityAdded(ArtistMainEffect.FollowChanged(isFollow))
                    }
                }
            }

            is ArtistMainUiEvent.FollowRequest.FollowAction -> {
                if (isGuestUser()) {
                    onEntityUpdated(ArtistMainUiEvent.FollowRequest.Follow(entity.isFollow, true))
                    onEntityAdded(ArtistMainEffect.Idle)
                } else if (quickProfileHeader.get() != null && quickProfileHeader.get()?.showIntro?.get() == false) {
                    onEntityUpdated(ArtistMainUiEvent.FollowRequest.Follow(entity.isFollow, false))
                    onEntityAdded(ArtistMainEffect.FollowChanged(isFollow = true))
                }
            }

            is ArtistMainEffectState -> {
                // This is the step that actually unfollows, and it does so only if the header
                // still shows following.
                if (quickProfileHeader.get()?.showIntro?.get() == true) {
                    onEntityAdded(ArtistMainEffect.FollowChanged(isFollow = false))
                }
            }

            is Message -> {
                artistId?.let {
                    // The page shows loading until the message use case returns, whether it
                    // succeeds or fails.
                    state.networkStatus.set(NetworkStatus.LOADING)
                    artistMainUseCaseGroup.artistMessageUseCase.invoke(it, compositeDisposable) { _, _ ->
                        state.networkStatus.set(NetworkStatus.SUCCESS)
                    }
                }
            }

            is CouponResult.AffiliateCouponResult -> {
                if (isGuestUser()) {
                    // A guest only raises needLogin; no coupon request is made.
                    state.needLogin.set(true)
                    onEntityAdded(ArtistMainEffect.Idle)
                } else {
                    val disposable = artistMainUseCaseGroup.couponDownloader.invoke(
                        CouponRequestBody(intArrayOf(entity.affiliateCoupon.text))
                    ) { _, _ -> }
                    compositeDisposable.add(disposable)
                }
            }

            else -> Unit
        }
    }

    // A missing or empty uuid, or the fixed guest uuid, counts as a guest user.
    private fun isGuestUser(): Boolean {
        val uuid = UserSession.get().userInfo?.uuid
        return try {
            // A null or empty uuid, or one equal to the fixed guest uuid, counts as a guest, and
            // any exception also counts as a guest.
            uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
        } catch (e: Exception) {
            true
        }
    }

    fun loadArtist(artistId: String?) {
        // The id is stored even when it is null, which turns off the follow and message actions
        // until the next load.
        this.artistId = artistId
        artistId?.let {
            state.networkStatus.set(NetworkStatus.LOADING)
            onEntityAdded(ArtistMainActionEvent.ShowLoading)
            val disposable = artistMainUseCaseGroup.artistUseCase.invoke(it) { response, _ ->
                state.networkStatus.set(NetworkStatus.SUCCESS)
                // A failed load keeps the tabs of the previous load.
                response?.let { profile ->
                    val menus = profile.drateViaMenus.orEmpty()
                    state.tabMenus.set(menus)
                    // The page's title and header show the loaded artist; is_followed gives the follow state.
                    state.title.set(profile.name.orEmpty())
                    // Each successful load replaces the header with a new one that carries the
                    // profile's name, images, review average, follower count and follow state.
                    quickProfileHeader.set(QuickProfileHeaderViewModel(
                        profile.name.orEmpty(), profile.introduce.orEmpty(), profile.profileImageUrl.orEmpty(),
                        profile.backgroundImageUrl.orEmpty(), profile.introduce.orEmpty(), "",
                        profile.statistics?.reviewAverage ?: 0f, profile.statistics?.followerCount ?: 0, 0, "", "", "", "",
                        profile.isFollowed == true, false, false, profile.id ?: 0L, profile.name.orEmpty(),
                        SpannedString(profile.name.orEmpty()), null, null, "", emptyList(),
                        ProfileLinkState("", "", "", ""), this
                    ))
                    quickProfileHeader.get()?.statisticTexts = profile.statisticTexts
                    // The UI model pairs the loaded tab menus with whether the user is signed in,
                    // which is the inverse of isGuestUser at load time.
                    uiModel.value = ArtistMainUiModel(menus, !isGuestUser())
                }
            }
            compositeDisposable.add(disposable)
        }
    }

    /** The tab menus and sign-in state of the last loaded artist. */
    val uiModel = MutableLiveData<ArtistMainUiModel>()

    /** The coupon info that the page's affiliate code gives (null until fetched). */
    val affiliateCoupon = MutableLiveData<AffiliateCouponInfo?>()

    /**
     * Looks up the coupon of the affiliate code the page was opened with; an empty code asks
     * nothing. A failed lookup sets isTokenRefresh, so the activity asks again on its next resume.
     */
    fun fetchAffiliateCode(affiliateCode: String) {
        if (affiliateCode.isEmpty()) return
        val disposable = artistMainUseCaseGroup.affiliateCouponUseCase.invoke(AffiliateType.ARTIST, affiliateCode) { response, error ->
            if (error != null) {
                state.isTokenRefresh.set(true)
            } else {
                // A successful response with no item sets the coupon back to null.
                affiliateCoupon.value = response?.item
            }
        }
        compositeDisposable.add(disposable)
    }

    interface Factory {
        fun create(
            startTabType: ArtistMainTabs,
            logService: LogService
        ): ArtistMainViewModel
    }
}
