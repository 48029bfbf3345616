/*
 * Drives the category step of a survey: it loads category items for an id, lets the user toggle
 * them, and saves the selection. Use-case callbacks update the observable networkState and post
 * view events. ToggleCategory entities flip items in the categories list in place and recompute
 * whether Next is enabled. All use-case subscriptions share one CompositeDisposable, which
 * onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.category.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import d4.NetworkState
import db0.SurveyCategoryItem
import eb0.SurveyCategoryEntity
import eb0.SurveyCategoryViewEvent
import gb0.SurveyCategoryUseCases
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import kr.zalnobex.me.idus.v2.presentation.home.survey.category.log.SurveyCategoryLogService
import kr.zalnobex.me.idus.presentation.home.survey.category.view.SurveyCategoryStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import keywordheader.HeaderState
import nb0.SurveySharedViewModel
import ok.LogEvent
import vl.BaseViewModel
import app.util3.orFalse

class SurveyCategoryViewModel(
    private val sharedViewModel: SurveySharedViewModel,
    private val useCase: SurveyCategoryUseCases,
    stringProvider: SurveyCategoryStringProvider,
    logService: SurveyCategoryLogService
) : BaseViewModel() {
    /**
     * Holds every subscription started by the three use cases, so onCleared can stop their
     * callbacks once the view model is gone.
     */
    private val disposables = CompositeDisposable()
    val networkState = NetworkState()
    /**
     * The same list instance is posted in every UpdateCategories event, and toggles change its
     * items in place.
     */
    private val categories = ArrayList<SurveyCategoryItem>()
    private val selectedIds = ArrayList<Int>()
    val headerState = ObservableField<HeaderState>()
    init {
        // Registers this view model as the source that the log service observes.
        logService.observeLogs(this)
        headerState.set(
            HeaderState(
                stringProvider.resolve(SurveyCategoryStringProvider.Code.SURVEY_TITLE),
                stringProvider.resolve(SurveyCategoryStringProvider.Code.SURVEY_SUBTITLE),
                stringProvider.resolve(SurveyCategoryStringProvider.Code.NEXT_BUTTON),
                this
            )
        )

        // Logs the step-shown event once per shared view model, because the CATEGORY ordinal is
        // added to shownSteps afterwards, so a later instance of this screen in the same survey
        // skips the log.
        if (!sharedViewModel.shownSteps.contains(SurveyType.CATEGORY.ordinal)) {
            KinesisLogger.log(
                pageName = PageName.survey,
                eventName = EventName.BG,
                objectName = Object.step2.name,
                objectType = ObjectType.survey_step
            )
            sharedViewModel.shownSteps.add(SurveyType.CATEGORY.ordinal)
        }
    }


    //설문 조사 실행 유무로 변경
    fun updateSurveyShowState() {
        // After the show-state use case calls back, asks the view to close without looking at the
        // result.
        useCase.showStateUseCase.execute(disposables) {
            postViewEvent(SurveyCategoryViewEvent.Move(MoveType.CLOSE))
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only entities that are also LogEvents are handled, and anything else is dropped before
        // the toggle check.
        if (entity !is LogEvent) return
        when (entity) {
            is SurveyCategoryEntity.ToggleCategory -> {
                // Flips every item equal to the toggled one, reposts the list, and enables Next
                // only while at least one item is selected, so deselecting the only selected item
                // disables it.
                categories.forEach { category ->
                    if (category == entity.category) {
                        category.isSelected = !category.isSelected
                    }
                }
                postViewEvent(SurveyCategoryViewEvent.UpdateCategories(categories))
                networkState.isNextEnabled.set(
                    categories.any { category -> category.isSelected }
                )
            }
        }
    }

    /**
     * Builds a fresh list from the current selection: ids 3, 5 and 7 with 5 and 7 selected give
     * [5, 7].
     */
    private fun getSelectedCategoryIds(): ArrayList<Int> {
        return categories.filter { category -> category.isSelected }
            .map { category -> category.id }.let { ArrayList(it) }
    }

    fun loadCategories(cid: Int) {
        networkState.status.set(NetworkStatus.LOADING)

        useCase.categoryUseCase.execute(
            cid,
            disposables
        ) {
            when (it) {
                is ApiResult.Success -> {
                    categories.clear()
                    // A null items list yields an empty list, a missing id becomes 0, a missing
                    // label becomes an empty string, and a missing flag becomes false.
                    categories.addAll(it.data.items?.map { item ->
                        SurveyCategoryItem(
                            id = item.id ?: 0,
                            label = item.label.orEmpty(),
                            eventHub = this,
                            isSelected = item.isSelected.orFalse()
                        )
                    }.orEmpty())

                    postViewEvent(SurveyCategoryViewEvent.UpdateCategories(categories))

                    // Items already selected in the response are appended to selectedIds and
                    // enable Next, and with none selected the Next flag is left as it was.
                    getSelectedCategoryIds().also { ids ->
                        selectedIds.addAll(ids)
                        if (ids.isNotEmpty()) {
                            networkState.isNextEnabled.set(true)
                        }
                    }
                    sharedViewModel.isLoading.set(false)
                    networkState.status.set(NetworkStatus.SUCCESS)
                }
                is ApiResult.Failure -> {
                    sharedViewModel.isLoading.set(true)
                    networkState.status.set(NetworkStatus.FAILURE)
                }
                is ApiResult.Loading -> networkState.status.set(NetworkStatus.SUCCESS)
            }
        }
    }

    fun updateSurveyCategory(type: MoveType) {
        // Sends the current selection, then on success either posts the move or, for CLOSE, runs
        // the show-state update, which posts the close move itself.
        networkState.status.set(NetworkStatus.LOADING)
        useCase.updateUseCase.execute(
            param = SurveyResult(
                categoryIds = getSelectedCategoryIds()
            ),
            disposables = disposables
        ) {
            when (it) {
                is ApiResult.Success -> {
                    networkState.status.set(NetworkStatus.SUCCESS)
                    selectedIds.apply {
                        clear()
                        addAll(getSelectedCategoryIds())
                    }
                    if (type != MoveType.CLOSE) {
                        postViewEvent(SurveyCategoryViewEvent.Move(type))
                    } else {
                        updateSurveyShowState()
                    }
                }
                is ApiResult.Failure -> {
                    networkState.status.set(NetworkStatus.FAILURE)
                    // A failed save still lets CLOSE go on through the show-state update, while
                    // other moves stop here and pass the throwable to the error reporter.
                    when(type){
                        MoveType.CLOSE -> updateSurveyShowState()
                        else ->{
                            eventHub.errorReporter().report(Pair(it.throwable, false))}
                        }
                }
                is ApiResult.Loading -> networkState.status.set(NetworkStatus.SUCCESS)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    interface Factory
}
