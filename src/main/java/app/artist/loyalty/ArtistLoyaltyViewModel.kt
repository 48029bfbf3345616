package app.artist.loyalty

import androidx.compose.runtime.mutableStateOf
import app.artist.main.ArtistMainEvent
import app.event3.BaseEventViewModel
import io.reactivex.internal.operators.single.SingleObserveOn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampStatus
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampType
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import loyalty.stamp.LoyaltyEvent
import loyalty.stamp.StampEvent
import loyaltylog.LoyaltyLogService
import prefs.TooltipPreferences
import presentation.artist.main.ArtistMainViewModel
import user.session.UserSession
import stamp.StampUseCase
import app.flow.StateFlowFactory
import tooltip.TooltipManager
import app.dragdrop.UseCaseGroup
import app.result5.UiEvent

class ArtistLoyaltyViewModel(
    private val artistUuid: String,
    private val logService: LoyaltyLogService,
    private val sharedViewModel: ArtistMainViewModel,
    val tooltipManager: TooltipManager,
    private val useCaseGroup: UseCaseGroup
) : BaseEventViewModel() {

    interface Factory {
        fun create(
            artistUuid: String,
            logService: LoyaltyLogService,
            sharedViewModel: ArtistMainViewModel
        ): ArtistLoyaltyViewModel
    }

    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val _stamp: MutableStateFlow<Any?> = StateFlowFactory.create(null)
    val stamp: StateFlow<Any?> = _stamp

    /**
     * The tooltip starts visible unless the stored preference says otherwise.
     */
    private val _tooltipVisible: MutableStateFlow<Boolean> = StateFlowFactory.create(
        (tooltipManager.preferenceStore as TooltipPreferences).preferences.value
            .getBoolean("pref_key_loyalty_stamp_tooltip", true)
    )
    val tooltipVisible: StateFlow<Boolean> = _tooltipVisible

    val loading = mutableStateOf(false)
    val failed = mutableStateOf(false)
    val showing = mutableStateOf(false)

    init {
        // Registers this view model with the log service as soon as it is created.
        logService.register(this)
    }

    override fun onCleared() {
        // Disposes the load subscriptions so no callback runs after the view model is cleared.
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is StampEvent.StampClick -> {
                // A paused user gets an empty loyalty event and no navigation happens.
                if (isUserPaused()) {
                    onEntityAdded(LoyaltyEvent.EmptyLoyaltyEvent)
                    return
                }

                val stamp: StampType = entity.stampType
                val status: StampStatus = entity.stampStatus

                // Branches are checked in order and the first match wins; a combination matching
                // none does nothing.
                when {
                    stamp == StampType.HOME_VIEW && status == StampStatus.EMPTY -> {
                        sharedViewModel.onEntityAdded(
                            ArtistMainEvent.OpenStamp(stamp)
                        )
                    }
                    stamp == StampType.PURCHASE && status == StampStatus.PENDING -> {
                        sharedViewModel.onEntityAdded(
                            ArtistMainEvent.OpenStamp(stamp)
                        )
                    }
                    // && binds tighter than ||, so FAVORITE matches with any status while PURCHASE
                    // needs EMPTY.
                    stamp == StampType.FAVORITE ||
                    stamp == StampType.PURCHASE && status == StampStatus.EMPTY -> {
                        sharedViewModel.onEntityAdded(ArtistMainEvent.OpenTab(ArtistMainTabs.PRODUCT))
                    }
                    // FEED_LIKE matches with any status; FEED_COMMENT only when EMPTY.
                    stamp == StampType.FEED_LIKE ||
                    stamp == StampType.FEED_COMMENT && status == StampStatus.EMPTY -> {
                        sharedViewModel.onEntityAdded(ArtistMainEvent.OpenTab(ArtistMainTabs.FEED))
                    }
                    stamp == StampType.REVIEW && status == StampStatus.EMPTY ->
                        sharedViewModel.onEntityAdded(ArtistMainEvent.OpenReviews)
                }
            }

            is StampEvent.EmptyStampEvent -> {
                // An empty stamp event hides the tooltip.
                val visible = false
                _tooltipVisible.value = visible
            }

            else -> {}
        }
    }

    // True when the user uuid is missing, empty or equal to the fixed uuid below.
    private fun isUserPaused(): Boolean {
        // Creates and stores a session when none exists yet, so later callers see the same
        // instance.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userInfo = UserSession.getUserInfo(session)
        // A missing user info is treated like an empty uuid, which counts as paused.
        val uuid = userInfo?.uuid ?: ""

        // Any exception during the comparison also reports the user as paused.
        return try { "".equals(uuid) || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid) }
        catch (e: Exception) { true }
    }

    fun loadArtist() {
        // The failed flag is cleared on each retry so a previous error does not linger.
        loading.value = true
        failed.value = false
        val stampUseCase = useCaseGroup.stampUseCase as StampUseCase
        // A Throwable result marks failure and leaves the previous stamp value in place.
        val onLoaded: (Any?) -> Unit = { result ->
            loading.value = false
            if (result is Throwable) {
                failed.value = true
            } else {
                _stamp.value = result
            }
        }
        val subscribed = stampUseCase.repository.getLoyaltyStamps(artistUuid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val observed = SingleObserveOn(subscribed, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed) { onLoaded(it) }
        val disposable = single.subscribe { onLoaded(it) }
        // Kept in the composite so onCleared can cancel it.
        compositeDisposable.add(disposable)
    }
}
