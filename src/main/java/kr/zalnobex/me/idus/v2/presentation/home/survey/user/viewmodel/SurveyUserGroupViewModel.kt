/*
 * Drives the user-group step of a survey: it fetches the selectable groups, keeps one selection
 * among them, and sends the chosen id back. Loading and updating each set state.b to LOADING, then
 * set it to a success or failure value inside the use-case callback. groups is the one shared
 * list: loading fills it, selection events rewrite its flags, and findSelectedId reads it. Views
 * hear of changes through effects, GroupsUpdated after each load or selection and MoveTo when the
 * step moves on or closes.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.user.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import result.ApiResult
import base.BaseViewModel
import com.google.ads.mediation.d_2
import app.util3.orFalse
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.v2.presentation.home.survey.user.log.SurveyUserGroupLogService
import kr.zalnobex.me.idus.presentation.home.survey.user.view.SurveyUserGroupStringProvider
import logevent.LogEvent
import surveyevent.SurveyUserGroupEffect
import surveyevent.SurveyUserGroupEvents
import surveyitem.SurveyUserGroupItem
import surveyshared.SharedViewModel
import surveyuistate.SurveyUserGroupUiState
import surveyusecase.SurveyUseCases

class SurveyUserGroupViewModel(
    val sharedViewModel: SharedViewModel,
    val useCase: SurveyUseCases,
    stringProvider: SurveyUserGroupStringProvider,
    logService: SurveyUserGroupLogService
) : BaseViewModel() {

    /**
     * Handed to every use-case call below and disposed in onCleared.
     */
    val disposables = CompositeDisposable()
    val state = d_2(13)
    /**
     * Filled only by loadSurveyUserGroups and changed in place by selection events; the same
     * instance is sent in each GroupsUpdated effect.
     */
    val groups = arrayListOf<SurveyUserGroupItem>()
    val uiState = ObservableField<SurveyUserGroupUiState>()
    /**
     * Set from groups after a successful load or update, not by selection events alone.
     */
    var selectedId: Int? = null

    init {
        logService.observeLogs(this)
        val surveyTitle = stringProvider.resolveCodeText(SurveyUserGroupStringProvider.Code.SURVEY_TITLE)
        val surveySubTitle = stringProvider.resolveCodeText(SurveyUserGroupStringProvider.Code.SURVEY_SUBTITLE)
        val nextButton = stringProvider.resolveCodeText(SurveyUserGroupStringProvider.Code.NEXT_BUTTON)
        uiState.set(
            SurveyUserGroupUiState(
                surveyTitle,
                surveySubTitle,
                true,
                false,
                true,
                nextButton,
                this
            )
        )
        // The step log is sent only the first time this survey step is shown
        val shownSteps = sharedViewModel.shownSurveySteps
        val type = SurveyType.USER_GROUP
        // shownSurveySteps lives on the shared view model, so a recreated view model for this step
        // does not resend the step1 log; the key is the enum ordinal.
        if (!shownSteps.contains(type.ordinal)) {
            KinesisLogger.log(
                pageName = PageName.survey,
                eventName = EventName.BG,
                objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.step1.name,
                objectType = ObjectType.survey_step
            )
            shownSteps.add(type.ordinal)
        }
    }

    /**
     * On success, CLOSE hides the survey and any other type emits MoveTo(type); on failure, CLOSE
     * still hides the survey, while other types emit the throwable paired with false to the error
     * event.
     */
    fun updateSurveyUserGroup(type: MoveType) {
        (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // When nothing is selected, findSelectedId returns null and that null is sent as is.
        val userGroup = SurveyResult(findSelectedId())
        useCase.updateUserGroupUseCase.execute(userGroup, disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    // Read again when the callback runs, so it reflects the selection at that
                    // moment.
                    selectedId = findSelectedId()
                    if (type != MoveType.CLOSE) {
                        emitEffect(SurveyUserGroupEffect.MoveTo(type))
                    } else hideSurvey()
                }
                is ApiResult.Failure -> {
                    (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    when (type) {
                        MoveType.CLOSE -> hideSurvey()
                        else -> eventDelegate.errorEvent().emit(result.throwable to false)
                    }
                }
                is ApiResult.Loading -> (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is SurveyUserGroupEvents.ItemSelected -> {
                // Clears every flag and then marks only the items equal to entity.item. For
                // example, with ids 1, 2, 3 where 1 was selected and item 2 is chosen, only 2 ends
                // up selected and state.c is set to true.
                for (item in groups) {
                    item.isSelected = false
                    if (item == entity.item) item.isSelected = true
                }
                emitEffect(SurveyUserGroupEffect.GroupsUpdated(groups))
                (state.c as ObservableBoolean).set(groups.any { it.isSelected })
            }
        }
    }

    fun findSelectedId(): Int? = groups.firstOrNull { it.isSelected }?.id

    fun loadSurveyUserGroups() {
        (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCase.userGroupListUseCase.execute(disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    groups.clear()
                    // Missing fields fall back to defaults: a null id becomes 0, a null label
                    // becomes empty, and a null isSelected becomes false. A null items list yields
                    // no groups.
                    groups.addAll(
                        result.data.items
                            ?.map { SurveyUserGroupItem(it.id ?: 0, it.label.orEmpty(), this, it.isSelected.orFalse()) }
                            .orEmpty()
                    )

                    emitEffect(SurveyUserGroupEffect.GroupsUpdated(groups))
                    selectedId = findSelectedId()
                    // state.c is set to true only when the server marked an item as selected; this
                    // branch never sets it back to false.
                    if (selectedId != null) (state.c as ObservableBoolean).set(true)
                    sharedViewModel.isNetworkError.set(false)
                    (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                }
                is ApiResult.Failure -> {
                    // Failure is reported through the shared flag, not through an error event.
                    sharedViewModel.isNetworkError.set(true)
                    (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                }
                is ApiResult.Loading -> (state.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
        }
    }

    fun hideSurvey() {
        // The callback ignores its result, so MoveTo(CLOSE) is emitted whatever the use case
        // returns.
        useCase.showStateUseCase.execute(disposables) { emitEffect(SurveyUserGroupEffect.MoveTo(MoveType.CLOSE)) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Builds the view model with the survey's shared view model and the step's log service. */
    interface Factory {
        fun create(sharedViewModel: SharedViewModel, logService: SurveyUserGroupLogService): SurveyUserGroupViewModel
    }
}
