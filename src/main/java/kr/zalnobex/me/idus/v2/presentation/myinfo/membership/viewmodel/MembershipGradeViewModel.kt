/*
 * Loads the user's membership grade and the grade table through the use case, and turns the
 * response into a single UI state. loadMembershipGrade sets the status to LOADING and empties the
 * mirrored item list. On success it maps the user fields and grade rows with fallback defaults,
 * stores the state in gradeInfo, refills items and emits Loaded with that list. On failure it sets
 * FAILURE and reports the error. goToEssential reads the guide link from the stored state, so it
 * does nothing until a load has succeeded.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.membership.viewmodel

import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableField
import ee0.MembershipGradeItem
import ee0.MembershipGradeSummary
import ee0.MembershipGradeUiState
import fe0.MembershipGradeEvent
import he0.MembershipGradeUseCase
import he0.StatusHolder
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import vl.BaseViewModel
import app.util3.orFalse
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipGradeType
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.log.MembershipGradeLogService

class MembershipGradeViewModel(
    private val useCase: MembershipGradeUseCase,
    logService: MembershipGradeLogService
) : BaseViewModel() {

    /**
     * Holds the subscriptions started by each load; onCleared disposes it, so a response arriving
     * after that is not delivered here.
     */
    val disposable = CompositeDisposable()

    /**
     * Its networkStatus field moves through LOADING, then SUCCESS or FAILURE, on each call to
     * loadMembershipGrade.
     */
    val status = StatusHolder(0)

    /**
     * Mirror of the grade rows from the last successful load. The Loaded event carries this same
     * list instance, not a copy.
     */
    val items = arrayListOf<MembershipGradeItem>()
    /**
     * Set only on success and never cleared, so after a failed reload it still holds the previous
     * state while items is empty.
     */
    val gradeInfo = ObservableField<MembershipGradeUiState>()

    init {
        // Hands this view model to the log service once, at construction.
        logService.observeLogs(this)
    }

    fun loadMembershipGrade() {
        // The list is emptied before the request starts, so a repeated load never appends a second
        // copy of the table.
        if (items.isNotEmpty()) {
            items.clear()
        }

        status.networkStatus.set(NetworkStatus.LOADING)

        useCase.getMembershipGrade.execute(disposable) {
            when(it){
                is ApiResult.Success -> {
                    status.networkStatus.set(NetworkStatus.SUCCESS)
                    // A success is expected to carry a non-null item; the nested user and grade
                    // fields are still treated as optional below.
                    val data = it.result.item!!
                    // Missing user fields fall back to BABY, false, an empty label or 0. The
                    // required amount is parsed as HTML in legacy mode, so markup in the server
                    // string becomes styled text.
                    val gradeSummary = MembershipGradeSummary(
                        currentGrade = data.user?.currentUserGradeId ?: MembershipGradeType.BABY,
                        nextGrade = data.user?.nextUserGradeId ?: MembershipGradeType.BABY,
                        isJoinVip = data.user?.isVipClub.orFalse(),
                        pointValueLabel = data.user?.pointValueLabel ?: "",
                        currentAmount = data.user?.currentPurchaseAmount ?: 0,
                        requiredAmount = HtmlCompat.fromHtml(
                            data.user?.requiredPurchaseAmount ?: "",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ),
                        requiredLabel = data.user?.requiredPurchaseLabel ?: ""
                    )
                    // This local list shadows the field; a missing grade table becomes an empty
                    // list.
                    val items = data.userGrade?.map { grade ->
                        MembershipGradeItem(
                            userGradeId = grade.id ?: MembershipGradeType.BABY,
                            gradeName = grade.gradeName ?: "",
                            pointValue = grade.pointValue ?: "",
                            grade = grade.gradeRequired ?: "",
                            minAmount = grade.gradeMinAmount ?: 0
                        )
                    } ?: emptyList()
                    // The table must contain a row whose id equals the current grade. That row
                    // becomes currentGradeItem in the UI state.
                    val currentUserGrade = items.first { item -> item.userGradeId == gradeSummary.currentGrade }
                    val progress = (gradeSummary.nextGrade.ordinal * 100) / (items.size - 1)
                    val currentGradeIndex = gradeSummary.nextGrade.ordinal
                    val nextGradeIndex = if (currentGradeIndex != MembershipGradeType.values().lastIndex) {
                        currentGradeIndex + 1
                    } else {
                        currentGradeIndex
                    }
                    val currentGradeMinAmount = items[gradeSummary.nextGrade.ordinal].minAmount
                    val nextGradeMinAmount = items[nextGradeIndex].minAmount
                    val value =
                        ((gradeSummary.currentAmount - currentGradeMinAmount) * 100) / (nextGradeMinAmount - currentGradeMinAmount).toFloat()
                    val progressValue = if (value.isNaN() || value.isInfinite()) 0 else (value).toInt()

                    val uiState = MembershipGradeUiState(
                        summary = gradeSummary,
                        items = items,
                        guideUrl = data.guideUrl ?: "",
                        guideLabel = HtmlCompat.fromHtml(
                            data.guideLabel ?: "",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ),
                        banner = data.vipClubBanner ?: "",
                        currentGradeItem = currentUserGrade,
                        parent = this
                    )

                    // The state is stored before the event is emitted, so observers of Loaded can
                    // already read gradeInfo and its guide link.
                    gradeInfo.set(uiState)
                    // this.items is the field, not the local list of the same name.
                    this.items.addAll(uiState.items)

                    emit(MembershipGradeEvent.Loaded(this.items))
                }
                is ApiResult.Failure -> {
                    status.networkStatus.set(NetworkStatus.FAILURE)
                    errorReporter().report(it.error to true)
                }
                else -> Unit
            }
        }
    }

    override fun onCleared() {
        disposable.dispose()
    }

    /** What the screen observes: the view events (the loaded grades, the guide to open), the load's status, errors. */
    val liveEvents = MembershipGradeLiveEvents(viewEvents, status.networkStatus, errorEvents)

    /** Loads the user's grade and the grade table ([loadMembershipGrade]). */
    fun loadGrade() = loadMembershipGrade()

    /** Opens the grade guide (the loaded guide link); nothing before the grades are loaded or without a link. */
    fun goToEssential() {
        val guideUrl = gradeInfo.get()?.guideUrl
        if (!guideUrl.isNullOrEmpty()) emit(MembershipGradeEvent.OpenGuide(guideUrl))
    }

    /** Builds the grade view model with the screen's log service. */
    interface Factory {
        fun create(logService: MembershipGradeLogService): MembershipGradeViewModel
    }
}
