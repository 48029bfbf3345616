/*
 * Drives a team VIP membership screen: it loads the team's VIP data, turns it into observable
 * fields on `state` and row view models, and posts actions for the screen to render. At
 * construction it hooks up logging, sets the title and starts the first load. Leaving the team,
 * excluding a member, loading the team info and fetching an invite link each show the loading
 * indicator, call one use case and hide the indicator in that call's callback. On a failure, each
 * of these reports the exception through `errorReporter`. The member rows, the leave alert, the
 * banner link and a first-load flag persist between loads and are rewritten by each successful
 * load.
 */
package kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel

import base.BaseViewModel
import eventbus.EventBus
import kr.jalveren.iduscommon.util.toCharSequence
import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.v2.api.model.vipclub.AlertText
import kr.zalnobex.me.idus.v2.api.model.vipclub.SectionInfo
import kr.zalnobex.me.idus.v2.membership.team.vip.log.TeamMembershipLogService
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipStringProvider
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipStringProvider.Code
import loading.LoadingIndicator
import member.TeamVipUserItemViewModel
import result.ApiResult
import placeholder.EmptyMemberItemViewModel
import section.SectionItemViewModel
import session.UserSession
import teamvip.TeamMembershipAction
import teamvip.TeamMembershipEvent
import uievent.LogEvent
import usecase.TeamMembershipUseCaseGroup
import userevent.UserInfoUpdatedEvent

class TeamMembershipViewModel(
    private val logService: TeamMembershipLogService,
    private val useCaseGroup: TeamMembershipUseCaseGroup,
    private val stringProvider: TeamMembershipStringProvider
) : BaseViewModel() {

    val state = TeamMembershipState()
    /**
     * Replaced on every successful load with the leave-member alert from the response, so it is
     * null before the first load or when the response carries no such message.
     */
    var alertText: AlertText? = null

    /**
     * Set only when the response has team info; it becomes empty when the banner or its app scheme
     * is missing.
     */
    private var bannerLink = ""

    // Holds member items and, for a leader, the empty slot items
    val members = ArrayList<Any>()

    /**
     * Turned false after the first successful load, so the team-status log and
     * `logService.teamVipStatus` are set once per view model even though excluding a member
     * reloads.
     */
    private var firstLoad = true

    init {
        logService.observeLogs(this)

        // The title is set before the load starts, so it does not depend on the response.
        state.titleText.set(stringProvider.getStringByCode(Code.TEAM_VIP_TITLE))

        getTeamVipInfo()
    }

    /**
     * Logs the click with whatever status the first load stored, then asks the server to remove
     * the user from the team. On success it clears the VIP flag on the stored user, saves it,
     * broadcasts a user-info update and posts a completion message for the screen.
     */
    fun leaveTeamVip() {
        logEvent(
            pageName = logService.pageName,
            section = Section.exit_team_vip_popup,
            eventName = EventName.CLICK,
            objectName = Object.exit.name,
            stringProps = logService.teamVipStatus
        )

        LoadingIndicator.show(state.loading)
        useCaseGroup.leaveTeamVipUseCase { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The flag is changed on the object the session returns, and that same session
                    // object is then read again and saved.
                    UserSession.getUserInfo()?.also { userInfo -> userInfo.isVip = false }
                    UserSession.saveUserInfo(UserSession.getUserInfo())
                    EventBus.events.onNext(UserInfoUpdatedEvent(null))
                    postAction(TeamMembershipAction.LeaveCompleted(stringProvider.getStringByCode(Code.TEAM_VIP_LEAVE)))
                }
                is ApiResult.Failure -> {
                    errorReporter.report(Pair(result.exception, true))
                }
                else -> Unit
            }

            // Runs after success, failure and any other result alike, so the indicator is hidden
            // whatever the outcome.
            LoadingIndicator.hide(state.loading)
        }
    }

    /**
     * On success it posts the confirmation message and then reloads the whole team info, so the
     * member rows are rebuilt from the server rather than edited locally.
     */
    fun excludeMember(memberId: String) {
        logEvent(
            pageName = logService.pageName,
            section = Section.fire_member_popup,
            eventName = EventName.CLICK,
            objectName = Object.fire.name,
            stringProps = logService.teamVipStatus
        )

        LoadingIndicator.show(state.loading)
        useCaseGroup.excludeMemberUseCase(memberId) { result ->
            when (result) {
                is ApiResult.Success -> {
                    postAction(TeamMembershipAction.ExcludeCompleted(stringProvider.getStringByCode(Code.TEAM_VIP_EXCLUDED)))
                    getTeamVipInfo()
                }
                is ApiResult.Failure -> {
                    errorReporter.report(Pair(result.exception, true))
                }
                else -> Unit
            }

            LoadingIndicator.hide(state.loading)
        }
    }

    /**
     * Maps one response onto every section of the screen. Sections whose data is absent have their
     * visibility turned off, but their previous values in `state` are kept.
     */
    fun getTeamVipInfo() {
        LoadingIndicator.show(state.loading)
        useCaseGroup.getTeamVipInfoUseCase { result ->
            when (result) {
                is ApiResult.Success -> {
                    val vipInfo = result.data

                    // Mark the stored user as VIP again and notify listeners
                    if (UserSession.getUserInfo()?.isVip == false) {
                        UserSession.getUserInfo()?.also { userInfo -> userInfo.isVip = true }
                        UserSession.saveUserInfo(UserSession.getUserInfo())
                        EventBus.events.onNext(UserInfoUpdatedEvent(null))
                    }

                    val teamInfo = vipInfo.teamInfo
                    val alertTextList = vipInfo.message
                    val excludeMemberAlert = alertTextList?.excludeMember

                    state.teamInfoVisible.set(teamInfo != null)
                    if (teamInfo != null) {
                        val bannerInfo = teamInfo.teamVipBannerInfo
                        state.bannerVisible.set(bannerInfo != null)
                        state.inviteShareLinkVisible.set(!teamInfo.inviteMemberButton.isNullOrEmpty())
                        state.teamTitle.set(teamInfo.title.orEmpty().toCharSequence())
                        state.teamSubTitle.set(teamInfo.subTitle.orEmpty().toCharSequence())
                        state.placeholderText.set(teamInfo.placeholderText ?: "")
                        state.inviteShareLinkText.set(teamInfo.inviteMemberButton ?: "")

                        // Null fields become empty strings. The exclude-member alert is copied
                        // onto every row, and the first entry in the list is treated as the
                        // current user.
                        val members = teamInfo.memberList?.mapIndexed { index, member ->
                            TeamVipUserItemViewModel(
                                id = member.userId ?: "",
                                name = member.userName ?: "",
                                profileUrl = member.userProfile ?: "",
                                excludeTitle = excludeMemberAlert?.title ?: "",
                                excludeSubTitle = excludeMemberAlert?.subTitle ?: "",
                                isMe = index == 0,
                                isLeader = member.isLeader == true,
                                showRemoveButton = member.isShowRemoveMemberButton == true,
                                teamMembershipViewModel = this
                            )
                        }

                        // Clearing first makes a reload replace the rows instead of appending to
                        // them. `this.` is needed because a local `members` shadows the field.
                        this.members.clear()
                        this.members.addAll(members ?: listOf())

                        // A leader sees empty slots up to four members
                        if (teamInfo.memberList?.firstOrNull()?.isLeader == true) {
                            // The leader check reads the first entry, the one marked as the
                            // current user. For example, a leader in a team of 3 gets 4 − 3 = 1
                            // empty slot. With 4 or more members the count is zero or negative, so
                            // no slots are added.
                            val emptyMemberCount = 4 - (teamInfo.memberList ?: listOf()).size
                            if (emptyMemberCount > 0) {
                                (1..emptyMemberCount).mapTo(this.members) {
                                    EmptyMemberItemViewModel(
                                        placeholderText = teamInfo.placeholderText ?: "",
                                        teamMembershipViewModel = this
                                    )
                                }
                            }
                        }

                        // Posts the field itself, not a copy, so later clears and additions change
                        // the list the screen received.
                        postAction(TeamMembershipAction.MembersChanged(this.members))
                        state.bannerImageUrl.set(bannerInfo?.imageUrl ?: "")
                        bannerLink = bannerInfo?.appScheme ?: ""
                    }

                    state.savedPointVisible.set(vipInfo.savedPointInfo != null)
                    vipInfo.savedPointInfo?.also {
                        // The saved-point and delivery-fee rows are built as clickable, while the
                        // VIP rows are not.
                        val savedPoint = it.toSectionInfo(isClickable = true)
                        state.savedPointSection.set(savedPoint)
                        postAction(TeamMembershipAction.SavedPointItemsChanged(savedPoint.sectionItemViewModel ?: listOf()))
                    }
                    state.savedDeliveryFeeVisible.set(vipInfo.savedDeliveryFeeInfo != null)
                    // Unlike the saved-point and VIP sections, this one only updates `state` and
                    // posts no items action.
                    vipInfo.savedDeliveryFeeInfo?.also {
                        val savedDelivery = it.toSectionInfo(isClickable = true)
                        state.savedDeliveryFeeSection.set(savedDelivery)
                    }

                    state.vipInfoVisible.set(vipInfo.vipInfo != null)
                    vipInfo.vipInfo?.apply {
                        val vip = toSectionInfo(isClickable = false)
                        state.vipSection.set(vip)
                        // Reads back the value set on the line above, so it posts the rows of
                        // `vip`.
                        postAction(TeamMembershipAction.VipItemsChanged(state.vipSection.get()?.sectionItemViewModel ?: listOf()))
                    }

                    state.leaveButtonVisible.set(!vipInfo.leaveTeamVipButton.isNullOrEmpty())
                    // A null button label leaves the previous text in place, and only the
                    // visibility flag changes.
                    vipInfo.leaveTeamVipButton?.also { state.leaveButtonText.set(it) }

                    // Missing terms become an empty string before HTML parsing, so the notice is
                    // set to empty text rather than skipped.
                    state.noticeText.set(
                        androidx.core.text.HtmlCompat.fromHtml(
                            vipInfo.teamVipTermsHtml ?: "",
                            androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )

                    alertText = alertTextList?.leaveMember

                    // The team status log is sent once, on the first successful load
                    if (firstLoad) {
                        // The status is "team_leader" only when `isTeamLeader` is exactly true.
                        // Both null and false give "team_member".
                        logService.teamVipStatus = mapOf(
                            PropertyKey.team_vip_status to if (vipInfo.isTeamLeader == true) "team_leader" else "team_member"
                        )
                        logEvent(
                            pageName = logService.pageName,
                            eventName = EventName.BG,
                            stringProps = logService.teamVipStatus
                        )

                        // Flips true to false. Because the block runs only while the flag is true,
                        // it never flips back.
                        firstLoad = !firstLoad
                    }
                }
                is ApiResult.Failure -> {
                    errorReporter.report(Pair(result.exception, true))
                }
                else -> Unit
            }

            LoadingIndicator.hide(state.loading)
        }
    }

    /**
     * Posts the invite action only when the response carries a share message. A success without
     * one does nothing visible apart from hiding the indicator.
     */
    fun getTeamVipInviteLink() {
        LoadingIndicator.show(state.loading)
        useCaseGroup.getTeamVipInviteLinkUseCase { result ->
            when (result) {
                is ApiResult.Success -> {
                    result.data.shareMessage?.also {
                        postAction(TeamMembershipAction.InviteLinkCreated(it))
                    }
                }
                is ApiResult.Failure -> {
                    errorReporter.report(Pair(result.exception, true))
                }
                else -> Unit
            }

            LoadingIndicator.hide(state.loading)
        }
    }

    /**
     * Returns early unless the event is a `LogEvent`, so an invite request acts only when it is
     * also a `LogEvent`. Other event types are ignored.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is TeamMembershipEvent.InviteLinkRequested -> getTeamVipInviteLink()
        }
    }

    /**
     * Equality and hashing are hand-written over all three fields, the way a data class would do
     * it. The list compares element by element, so its result depends on `SectionItemViewModel`
     * equality.
     */
    class TeamVipSectionInfo(
        val title: CharSequence,
        val subTitle: CharSequence,
        val sectionItemViewModel: List<SectionItemViewModel>?
    ) {

        override fun toString(): String {
            return "TeamVipSectionInfo(title=$title, subTitle=$subTitle, sectionItemViewModel=$sectionItemViewModel)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamVipSectionInfo) return false

            if (title != other.title) return false
            if (subTitle != other.subTitle) return false
            if (sectionItemViewModel != other.sectionItemViewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + subTitle.hashCode()
            // A null list hashes as 0, so a null list and an empty list differ only through
            // `equals`.
            result = 31 * result + (sectionItemViewModel?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Null titles and values become empty text. Null details become an empty list, so sections
     * built here never have a null item list even though the type allows it.
     */
    private fun SectionInfo.toSectionInfo(isClickable: Boolean): TeamVipSectionInfo {
        return TeamVipSectionInfo(
            title = title.orEmpty().toCharSequence(),
            subTitle = subTitle.orEmpty().toCharSequence(),
            sectionItemViewModel = details?.map {
                SectionItemViewModel(
                    sectionTitle = it.title.orEmpty().toCharSequence(),
                    sectionSubTitle = it.subTitle.orEmpty().toCharSequence(),
                    sectionContent = it.value.orEmpty().toCharSequence(),
                    isClickable = isClickable
                )
            } ?: listOf()
        )
    }

    /** The actions posted to the screen, as the streams it observes (sections, members, alerts). */
    val viewState = TeamMembershipViewState(viewActions)

    /**
     * Hands the member rows already loaded to the screen again: a screen created anew over this view model (which
     * keeps its loads) shows them at once; the first load posts them itself.
     */
    fun loadMembers() {
        // Nothing is posted before the first load fills the list, or after a load that produced
        // neither members nor empty slots.
        if (members.isNotEmpty()) postAction(TeamMembershipAction.MembersChanged(members))
    }

    /** Builds the view model with the screen's log service. */
    interface Factory {
        fun create(logService: TeamMembershipLogService): TeamMembershipViewModel
    }
}
