/*
 * Runs the campaign apply screen: state sits in one MutableStateFlow, and UI actions arrive
 * through onBeforeEntityUpdated. A Back action passes identity, follow and consent checks before
 * applyCampaign sends the request, while a Close action toggles the artist follow. Rx work is tied
 * to compositeDisposable, which onCleared disposes, and one-off navigation goes out through emit.
 */
package app.lantevik.apply2

import analytics.logEvent
import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase
import app.event3.BaseEventViewModel
import app.lantevik.apply.ApplyAction
import app.lantevik.apply.ApplyEvent
import app.lantevik.apply.LanteVikApplyState
import app.velrinor.LanteVikApisWrapper
import app.velrinor.LanteVikRepository
import app.velrinor.invoke
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.CampaignApplyStatusType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.lantevik.apply.model.ScrollTarget
import kr.zalnobex.me.idus.presentation.lantevik.apply.viewmodel.LanteVikDetailHandler
import session.UserSession
import app.selronor.SelroNorViewModel
import result.ApiResult
import uievent.UiEvent

/**
 * Built through LanteVikApplyViewModelFactory: the campaign id and the SelroNorViewModel come from
 * the caller, the use cases from the injection graph.
 */
class LanteVikApplyViewModel @AssistedInject constructor(
    @Assisted private val campaignId: String,
    @Assisted val selroNorViewModel: SelroNorViewModel,
    private val getLanteVikDetailUseCase: LanteVikApisWrapper,
    private val applyLanteVikUseCase: LanteVikRepository,
    private val addFollowArtistUseCase: FavoriteArtistUseCase,
    private val removeFollowArtistUseCase: FavoriteArtistCompletableUseCase,
) : BaseEventViewModel() {

    @AssistedFactory
    interface LanteVikApplyViewModelFactory {
        fun create(
            campaignId: String,
            logService: SelroNorViewModel
        ): LanteVikApplyViewModel
    }

    /**
     * Single source of screen state; every change goes through update with copy, which applies it
     * atomically to the latest value.
     */
    private val _state = MutableStateFlow(LanteVikApplyState())
    val stateFlow = _state.asStateFlow()
    val state: MutableStateFlow<LanteVikApplyState> get() = _state

    var lastSubmitTime = 0L
    private var lastFollowTime = 0L
    var lastRefreshTime = 0L
    var lastRemainingTime = 0L
    var loadJob: Job? = null
    /**
     * Holds the follow requests and is passed to the apply and detail calls, so all of them end
     * together in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Cancels loadJob when set and disposes the tracked subscriptions, so their callbacks stop
     * after the view model is cleared.
     */
    override fun onCleared() {
        loadJob?.cancel()
        compositeDisposable.dispose()
    }

    /**
     * super runs first, then log observation is wired to this view model, then the detail request
     * starts; the load is skipped when campaignId is not numeric.
     */
    override fun observeEvents() {
        super.observeEvents()
        selroNorViewModel.observeLogs(this)
        loadCampaignDetail()
    }

    override fun onBeforeEntityUpdated(event: UiEvent) {
        when (event) {
            is ApplyAction.Close -> handleClose()
            is ApplyAction.Back -> {
                if (isTestUser()) return
                val current = _state.value
                // Checks run in order and stop at the first unmet one, e.g. verified but not
                // following shows the follow snackbar and scrolls to FOLLOW_ARTIST, without
                // looking at consent.
                when {
                    !current.isIdentityVerified -> _state.update { it.copy(
                        snackbarMessageRes = R.string.trial_campaign_apply_snackbar_identity_required,
                        scrollTarget = ScrollTarget.IDENTITY_VERIFICATION
                    ) }

                    !current.isFollowingArtist -> _state.update { it.copy(
                        snackbarMessageRes = R.string.trial_campaign_apply_snackbar_follow_required,
                        scrollTarget = ScrollTarget.FOLLOW_ARTIST
                    ) }

                    current.isMarketingConsented -> applyCampaign()

                    else -> {
                        // Consent missing: show the consent bottom sheet and log its exposure with
                        // the campaign id from selroNorViewModel.
                        _state.update { it.copy(showConsentBottomSheet = true) }
                        logEvent(
                            pageName = selroNorViewModel.pageName,
                            section = Section.bottomsheet,
                            eventName = EventName.BG,
                            objectName = "notification_check",
                            stringProps = mapOf(PropertyKey.campaign_id to selroNorViewModel.campaignId)
                        )
                    }
                }
            }
        }
    }

    /**
     * Marks identity as verified, so the next Back passes the first check, then logs the
     * completion.
     */
    fun logAuthComplete() {
        _state.update { it.copy(isIdentityVerified = true) }
        logEvent(
            pageName = selroNorViewModel.pageName,
            eventName = EventName.BG,
            objectName = "auth_complete",
            stringProps = mapOf(PropertyKey.campaign_id to selroNorViewModel.campaignId)
        )
    }

    // Toggles the follow state of the campaign's artist
    private fun handleClose() {
        if (isTestUser()) return
        val current = _state.value
        val artistUuid = current.artistUuid
        // Nothing happens without an artist uuid or while a follow request is running; the loading
        // flag set next blocks repeated taps until a completion callback clears it.
        if (artistUuid.isNotEmpty() && !current.isFollowLoading) {
            _state.update { it.copy(isFollowLoading = true) }
            // The follow flag read before the request picks the direction: following calls remove,
            // otherwise add, and each callback sets the opposite flag.
            if (current.isFollowingArtist) {
                compositeDisposable.add(removeFollowArtistUseCase.execute(artistUuid) {
                    _state.update { state -> state.copy(isFollowingArtist = false, isFollowLoading = false) }
                })
            } else {
                compositeDisposable.add(addFollowArtistUseCase.execute(artistUuid) {
                    _state.update { state -> state.copy(isFollowingArtist = true, isFollowLoading = false) }
                })
            }
        }
    }

    /**
     * Forces the closed look: no time left, a full progress ratio and the CLOSED call-to-action.
     */
    fun markApplyClosed() {
        _state.update {
            it.copy(
                remainingTimeMillis = 0L,
                progressRatio = 1.0f,
                isRecruitClosed = true,
                ctaState = CampaignApplyStatusType.CLOSED
            )
        }
    }

    fun applyCampaign() {
        // A non-numeric campaign id ends the call with no state change, so an open consent sheet
        // stays open.
        val campaignId = campaignId.toLongOrNull() ?: return

        _state.update { it.copy(showConsentBottomSheet = false) }

        // Success navigates with an empty announcement date and empty recommendations when the
        // response lacks them; failure goes to postError with false.
        applyLanteVikUseCase(campaignId, compositeDisposable) { result ->
            when (result) {
                is ApiResult.Success -> emit(ApplyEvent.NavigateToApplyComplete(
                    announcementDate = result.value.campaignDetail?.announceDate.orEmpty(),
                    recommendTrialCampaigns = result.value.recommendLanteVik.orEmpty(),
                    consentNoticeMessage = result.value.marketingConsentResult?.consentNoticeMessage
                ))
                is ApiResult.Failure -> postError(result.error, false)
            }
        }
    }

    // Guests and the shared default account cannot apply
    fun isTestUser(): Boolean {
        // A null or empty uuid, a match with the fixed uuid, or any exception while checking
        // counts as a test user.
        val uuid = UserSession.getInstance().userInfo?.uuid
        val isTestUser = try {
            if (uuid != null && "" != uuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        if (isTestUser) {
            emit(ApplyEvent.Dismiss)
            return true
        }
        return false
    }

    fun loadCampaignDetail() {
        val campaignId = campaignId.toLongOrNull() ?: return
        val callback = LanteVikDetailHandler(this)

        getLanteVikDetailUseCase(campaignId, compositeDisposable, callback)
    }
}
