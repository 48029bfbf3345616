/*
 * Drives a team membership landing screen. getLandingInfo loads landing data through the use case
 * group, stores the VIP and terms-agreement flags, fills the bound uiState fields and emits
 * actions for the team name and one of three dialogs. Those two flags then steer
 * requestTeamVipAccess, which emits a VIP event, asks for terms, or fetches a share message.
 * clickAgreeTerms sets the terms flag and then calls requestTeamVipAccess, and clickInviteConfirm
 * is handed to the invite dialog as its confirm callback. Each network call raises the loading
 * flag before it starts and lowers it in its callback, on success or failure.
 */
package kr.zalnobex.me.idus.v2.membership.team.landing.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import loading.hideLoading as hideLoadingIndicator
import loading.showLoading as showLoadingIndicator
import com.google.android.gms.internal.ads.pe0_2
import app.util3.orFalse
import app.util3.toYesNo as toLogValue
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipLandingInfoResponse
import kr.zalnobex.me.idus.v2.membership.team.landing.log.TeamMembershipLandingLogService
import kr.zalnobex.me.idus.v2.membership.team.landing.view.TeamMembershipLandingStringProvider
import landing.TeamLandingAction
import landing.TeamLandingEntity
import teammembershipevents.TeamMembershipCtaClickEvent as TeamLandingEvent
import landing.TeamLandingVipEvent
import logging.LogEvent
import result.ApiResult
import kr.zalnobex.me.idus.v2.domain.vipclub.TeamMembershipLandingUseCaseGroup as UseCaseGroup

/**
 * teamId may be null: getLandingInfo passes it on unchanged, while clickInviteConfirm returns
 * early without calling the server.
 */
class TeamMembershipLandingViewModel(
    private val teamId: String?,
    private val logService: TeamMembershipLandingLogService,
    private val useCaseGroup: UseCaseGroup,
    stringProvider: TeamMembershipLandingStringProvider,
) : BaseViewModel() {

    // region uiState

    // a: CTA 라벨, b: 로딩 상태, c: 타이틀
    val uiState = pe0_2(4)

    // endregion

    interface LandingMarker

    // region TeamLanding
    var isVip: Boolean = false
    /**
     * Filled on each successful load and pushed to the view through SetTeamName; it stays empty
     * until the first success.
     */
    var teamName: String = ""

    /**
     * Makes the BG log with is_vip, and the copy into logService.isVip, happen once per view
     * model, even when getLandingInfo is called again.
     */
    var isFirstLoad = true
    /**
     * Read by requestTeamVipAccess. It is reset from the server on every load and forced to true
     * after agreeTerms succeeds.
     */
    var termsAgreed: Boolean = false


    init {
        // Registers the view model with the log service during construction, before any event can
        // be sent.
        logService.observeLogs(this)
        (uiState.c as ObservableField<String>).set(stringProvider.getString(TeamMembershipLandingStringProvider.Code.TEAM_VIP_TITLE))
    }

    /**
     * Safe to call repeatedly: each success rewrites the flags, the CTA label and the team name,
     * and may show a dialog again, but skips the first-load logging.
     */
    fun getLandingInfo() {
        (uiState.b as ObservableBoolean).showLoadingIndicator()
        useCaseGroup.landingInfo.execute(teamId) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val data: TeamVipLandingInfoResponse = result.data

                    teamName = data.landingPageUrl.orEmpty()
                    // A null isVip from the server is treated as not VIP.
                    isVip = data.isVip.orFalse()

                    when(isFirstLoad) {
                        true -> {
                            // The log service keeps the first loaded VIP value, because later
                            // reloads never reach this branch.
                            logService.isVip = isVip
                            KinesisLogger.log(
                                pageName = logService.pageName,
                                eventName = EventName.BG,
                                stringProps = mapOf(PropertyKey.is_vip to isVip.toLogValue()),
                            )
                            // Cleared only inside the success path, so a failed first load leaves
                            // it true and the next successful load still logs.
                            isFirstLoad = false
                        }
                        false -> Unit
                    }

                    // CTA 라벨 설정
                    (uiState.a as ObservableField<String>).set(data.ctaLabel.orEmpty())

                    // 약관 동의 상태 설정
                    termsAgreed = data.isAgreeTeamVipTerms.orFalse()

                    // Sent after teamName has been assigned above, so the action carries the newly
                    // loaded value.
                    sendAction(TeamLandingAction.SetTeamName(teamName))

                    // With no dialog in the response, no dialog action is sent and only the state
                    // above changes.
                    data.dialog?.let { dialog ->
                        // 다이얼로그 표시 (title, description, buttons)
                        val title = dialog.title.orEmpty()
                        val description = dialog.description.orEmpty()
                        val rightButton = dialog.rightButton.orEmpty()
                        val leftButton = dialog.leftButton.orEmpty()
                        // Taken from the response rather than from the dialog, and used only by
                        // the terms variant below.
                        val termsLinkUrl = data.teamVipTermsLinkUrl.orEmpty()

                        // Any value other than true leads to the single-button confirm dialog,
                        // which uses leftButton as its only label.
                        when (dialog.isInviteDialog) {
                            true -> {
                                // For example, with isInviteDialog true and isVisibleTeamVipTerms
                                // null, orFalse gives false, so ShowDialog is sent with
                                // clickInviteConfirm as its confirm handler.
                                if (dialog.isVisibleTeamVipTerms.orFalse()) {
                                    // 약관 동의 필요
                                    sendAction(
                                        TeamLandingAction.ShowDialogWithTerms(
                                            title = title,
                                            description = description,
                                            leftButton = rightButton,
                                            rightButton = leftButton,
                                            termsLinkUrl = termsLinkUrl
                                        )
                                    )
                                } else {
                                    // 일반 초대 다이얼로그
                                    sendAction(
                                        TeamLandingAction.ShowDialog(
                                            title = title,
                                            description = description,
                                            leftButton = rightButton,
                                            rightButton = leftButton,
                                            ::clickInviteConfirm
                                        )
                                    )
                                }
                            }
                            else -> {
                                // 단순 확인 다이얼로그
                                sendAction(
                                    TeamLandingAction.ShowSimpleDialog(
                                        title = title,
                                        description = description,
                                        buttonText = leftButton
                                    )
                                )
                            }
                        }
                    }
                }

                is ApiResult.Failure -> errorReporter.report(Pair(result.exception, true))
            }
            (uiState.b as ObservableBoolean).hideLoadingIndicator()
        }
    }

    /**
     * On success, termsAgreed is set before requestTeamVipAccess runs, so that call no longer
     * takes the TermsRequired branch.
     */
    fun clickAgreeTerms() {
        (uiState.b as ObservableBoolean).showLoadingIndicator()
        useCaseGroup.agreeTerms.execute { result ->
            when (result) {
                is ApiResult.Success -> {
                    // 약관 동의 성공
                    // 상태 업데이트 및 requestTeamVipAccess 호출
                    termsAgreed = true
                    // A VIP user gets the VIP event here. A non-VIP user goes on to the
                    // invite-link request.
                    requestTeamVipAccess()
                }

                is ApiResult.Failure -> errorReporter.report(Pair(result.exception, false))
            }
            (uiState.b as ObservableBoolean).hideLoadingIndicator()
        }
    }

    /**
     * Used as the callback of the invite dialog. When teamId is null it returns before the loading
     * flag is raised, so no request is made and nothing is emitted.
     */
    fun clickInviteConfirm() {
        if (teamId == null) return

        (uiState.b as ObservableBoolean).showLoadingIndicator()

        // teamId is a val checked above, so it is smart-cast to non-null here.
        useCaseGroup.inviteConfirm.execute(teamId) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The view learns of success only through this action. No local state changes.
                    sendAction(TeamLandingAction.InviteSent)
                }

                is ApiResult.Failure -> errorReporter.report(Pair(result.exception, false))
            }
            (uiState.b as ObservableBoolean).hideLoadingIndicator()
        }
    }

    /**
     * Always sends TeamLandingEvent first, then takes the first matching branch, so VIP status
     * wins over terms state. Example: isVip false and termsAgreed false gives TermsRequired with
     * no network call.
     */
    fun requestTeamVipAccess() {
        sendEvent(TeamLandingEvent)

        when {
            isVip -> {
                sendEvent(TeamLandingVipEvent)
            }

            termsAgreed.not() -> {
                // 일반 계정이지만 약관 미동의 -> 약관 다이얼로그 표시
                sendAction(TeamLandingAction.TermsRequired)
            }

            else -> {
                // 일반 계정이고 약관 동의 완료 -> 요청 링크 조회
                (uiState.b as ObservableBoolean).showLoadingIndicator()

                // A success with a null shareMessage sends no action, but the loading flag is
                // still lowered.
                useCaseGroup.inviteLink.execute { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // 공유 메시지 전달
                            result.data.shareMessage?.let { message ->
                                sendAction(TeamLandingAction.ShareMessage(message))
                            }
                        }

                        is ApiResult.Failure -> errorReporter.report(Pair(result.exception, false))
                    }
                    (uiState.b as ObservableBoolean).hideLoadingIndicator()
                }
            }
        }
    }

    /**
     * Lets through only entities that are LogEvent. Of those, only ShareMessageEvent becomes a
     * ShowMessage action, and every other type is ignored.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is TeamLandingEntity.ShareMessageEvent -> sendAction(TeamLandingAction.ShowMessage(entity.message))
            else -> {}
        }
    }

    // endregion
}
