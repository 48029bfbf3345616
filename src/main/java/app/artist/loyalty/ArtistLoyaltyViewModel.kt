/*
 * Loads an artist's loyalty stamp card and turns it into a board model for the screen. It also
 * routes taps on stamps to the shared artist main view model. `loadArtist` fetches on the io
 * scheduler and delivers on the main thread. It updates `loading` and `failed`, then either sets
 * `failed` or publishes the board through `stamp`. Each stamp model gets this view model as its
 * listener, so its taps come back through `onBeforeEntityUpdated`. The paused-user check decides
 * whether a tap does anything and whether tooltip texts are filled in.
 */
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
import loyalty.stamp2.StampLogEvent as LoyaltyLogService
import kr.zalnobex.me.idus.api.model.artist.loyalty.ArtistLoyaltyResponse
import presentation.artist.main.ArtistMainViewModel
import session.UserSession
import stamp.StampUseCase
import app.flow.StateFlowFactory
import app.prefs.PreferenceEditor as TooltipManager
import html.fromHtml
import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStamp
import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStampStatus
import loyalty.viewmodel.LoyaltyItemViewModel
import loyalty.viewmodel.StampItemViewModel
import app.result5.UiEvent

class ArtistLoyaltyViewModel(
    private val artistUuid: String,
    private val logService: LoyaltyLogService,
    private val sharedViewModel: ArtistMainViewModel,
    val tooltipManager: TooltipManager,
    private val stampUseCase: StampUseCase
) : BaseEventViewModel() {

    interface Factory {
        fun create(
            artistUuid: String,
            logService: LoyaltyLogService,
            sharedViewModel: ArtistMainViewModel
        ): ArtistLoyaltyViewModel
    }

    /**
     * Holds the load subscription so that `onCleared` can drop it; a result that arrives after
     * that never reaches the state holders.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val _stamp: MutableStateFlow<LoyaltyItemViewModel?> = StateFlowFactory.create(null)
    val stamp: StateFlow<LoyaltyItemViewModel?> = _stamp

    /**
     * The first value comes from the saved preference and is true when nothing is stored. Later
     * changes happen only in memory.
     */
    private val _tooltipVisible: MutableStateFlow<Boolean> = StateFlowFactory.create(
        tooltipManager.prefs.value
            .getBoolean("pref_key_loyalty_stamp_tooltip", true)
    )
    val tooltipVisible: StateFlow<Boolean> = _tooltipVisible

    val loading = mutableStateOf(false)
    val failed = mutableStateOf(false)
    val showing = mutableStateOf(false)

    init {
        logService.attach(this)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is StampEvent.StampClick -> {
                // A paused user's tap sends an empty loyalty event in place of any navigation.
                if (isUserPaused()) {
                    onEntityAdded(LoyaltyEvent.EmptyLoyaltyEvent)
                    return
                }

                val stamp: StampType = entity.stampType
                val status: StampStatus = entity.stampStatus

                // Branches are tried from top to bottom and the first match wins. Because `&&`
                // binds tighter than `||`, FAVORITE and FEED_LIKE match with any status. PURCHASE
                // opens the stamp when PENDING and the product tab when EMPTY. HOME_VIEW,
                // FEED_COMMENT and REVIEW act only when EMPTY, and any other pairing does nothing.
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
                    stamp == StampType.FAVORITE ||
                    stamp == StampType.PURCHASE && status == StampStatus.EMPTY -> {
                        sharedViewModel.onEntityAdded(ArtistMainEvent.OpenTab(ArtistMainTabs.PRODUCT))
                    }
                    stamp == StampType.FEED_LIKE ||
                    stamp == StampType.FEED_COMMENT && status == StampStatus.EMPTY -> {
                        sharedViewModel.onEntityAdded(ArtistMainEvent.OpenTab(ArtistMainTabs.FEED))
                    }
                    stamp == StampType.REVIEW && status == StampStatus.EMPTY ->
                        sharedViewModel.onEntityAdded(ArtistMainEvent.OpenReviews)
                }
            }

            is StampEvent.EmptyStampEvent -> {
                // Hides the tooltip for this screen only; the stored preference is not changed
                // here.
                val visible = false
                _tooltipVisible.value = visible
            }

            else -> {}
        }
    }

    // True when the user uuid is missing, empty or equal to the fixed uuid below.
    private fun isUserPaused(): Boolean {
        // Creates and stores a session object on first use, so later calls see the same instance.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userInfo = UserSession.getUserInfo(session)
        // A missing user info or uuid becomes an empty string, which counts as paused.
        val uuid = userInfo?.uuid ?: ""

        return try { "".equals(uuid) || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid) }
        catch (e: Exception) { true }
    }

    /**
     * Each call starts a new request and adds its subscription to the same disposable set.
     * Repeated calls can therefore overlap, and the last one to finish sets the board.
     */
    fun loadArtist() {
        loading.value = true
        failed.value = false
        // Handles both outcomes: an error arrives here as a Throwable through the doOnError step,
        // and any other value is treated as the loaded response.
        val onLoaded: (Any?) -> Unit = { result ->
            loading.value = false
            if (result is Throwable) {
                failed.value = true
            } else {
                // A user without a stamp card (no user_stamp) gets no board.
                _stamp.value = (result as ArtistLoyaltyResponse).userStamp?.let { toItemViewModel(it) }
            }
        }
        val subscribed = stampUseCase.repository.getLoyaltyStamps(artistUuid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // Moves delivery to the main thread so the state holders and flow are written there.
        val observed = SingleObserveOn(subscribed, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed) { onLoaded(it) }
        val disposable = single.subscribe { onLoaded(it) }
        compositeDisposable.add(disposable)
    }

    /**
     * The board the screen draws for [userStamp]. Missing fields fall back to 0 or an empty string; only the first
     * purchase stamp of an unfinished round, for a signed-in user, carries its tooltip texts. Every stamp reports its
     * taps to this view model.
     */
    private fun toItemViewModel(userStamp: UserStamp): LoyaltyItemViewModel {
        // Read once per conversion, so every stamp on the board uses the same signed-in result.
        val isUserLogin = !isUserPaused()
        val userStampId = userStamp.userStampId ?: 0L
        val status = userStamp.userStampStatus
        // Turns true on the first matching purchase stamp. For a signed-in user with stamps
        // FAVORITE, PURCHASE, PURCHASE, only index 1 gets title and description; index 2 gets
        // empty strings.
        var isPurchaseStampCaptured = false
        // The stamp's position in the list becomes its index on the board; a missing stamp list
        // yields an empty board.
        val stamps = userStamp.stampList?.mapIndexed { index, stamp ->
            val type = stamp.type ?: StampType.NONE
            val hasTooltip = isUserLogin && type == StampType.PURCHASE && status != UserStampStatus.COMPLETED && !isPurchaseStampCaptured
            if (hasTooltip) isPurchaseStampCaptured = true
            StampItemViewModel(
                userStampId,
                index,
                stamp.size?.width ?: 0,
                stamp.size?.height ?: 0,
                stamp.position?.x ?: 0,
                stamp.position?.y ?: 0,
                stamp.imageUrl ?: "",
                type,
                stamp.status ?: StampStatus.EMPTY,
                if (hasTooltip) stamp.titleDescription?.title ?: "" else "",
                if (hasTooltip) stamp.titleDescription?.description ?: "" else "",
                this
            )
        } ?: emptyList()
        // The reward and redeemed-reward descriptions are parsed as HTML; all other texts are
        // passed through unchanged.
        return LoyaltyItemViewModel(
            userStampId,
            status,
            userStamp.stampRound?.title ?: "",
            userStamp.remainDays?.text ?: "",
            userStamp.stampBoard?.imageUrl ?: "",
            userStamp.stampBoard?.width ?: 0,
            userStamp.stampBoard?.height ?: 0,
            userStamp.stampBoardCompleted?.imageUrl ?: "",
            userStamp.stampBoardCompleted?.width ?: 0,
            userStamp.stampBoardCompleted?.height ?: 0,
            stamps,
            userStamp.reward?.title ?: "",
            (userStamp.reward?.description ?: "").fromHtml(),
            userStamp.redeemedReward?.title ?: "",
            (userStamp.redeemedReward?.description ?: "").fromHtml(),
            userStamp.inactiveNotice?.title ?: "",
            userStamp.inactiveNotice?.description ?: "",
            userStamp.notice ?: emptyList()
        )
    }
}
