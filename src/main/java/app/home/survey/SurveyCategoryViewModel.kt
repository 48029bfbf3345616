package app.home.survey

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import analytics.logEvent
import api.container.ApiContainer
import api.container.invoke
import app.checkout.option.SelectableOption
import app.entity.UiEvent
import api.container.SurveyRejector
import app.util.Result2
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import app.event3.BaseEventViewModel
import survey.SurveyCategory2
import app.survey4.SurveyStepHandler
import app.survey5.ItemAction
import app.survey5.SurveyAction
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.home.survey.category.view.SurveyCategoryStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import home.survey.SurveyViewModel

class SurveyCategoryViewModel(
    val sharedViewModel: SurveyViewModel,
    val useCase: UseCaseSet,
    stringProvider: SurveyCategoryStringProvider,
    logService: SurveyStepHandler
) : BaseEventViewModel() {

    val compositeDisposable = CompositeDisposable()
    val viewState = ViewStateHolder(0)
    val categoryItems = ArrayList<SelectableOption>()
    val displayItems = ArrayList<Any?>()
    val header = ObservableField<SurveyCategory2>()
    /** The category ids saved on the server: those preselected by the load, then those last submitted. */
    val savedCategoryIds = ArrayList<Int>()

    init {
        logService.attach(this)
        header.set(
            SurveyCategory2(
                stringProvider.getText(SurveyCategoryStringProvider.Code.SURVEY_TITLE),
                stringProvider.getText(SurveyCategoryStringProvider.Code.SURVEY_SUBTITLE),
                false,
                true,
                false,
                stringProvider.getText(SurveyCategoryStringProvider.Code.NEXT_BUTTON),
                this
            )
        )
        // The category step is logged only the first time it is shown.
        val loggedSteps = sharedViewModel.items
        val type = SurveyType.CATEGORY
        // The ordinal goes into the shared set, so returning to this step does not log the event
        // again.
        if (!loggedSteps.contains(type.ordinal)) {
            logEvent(
                pageName = PageName.survey,
                eventName = EventName.BG,
                objectName = "step2",
                objectType = ObjectType.survey_step
            )
            loggedSteps.add(type.ordinal)
        }
    }

    fun loadCategories(surveyId: Int) {
        (viewState.status as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        val getSurveyCategoryItemList = useCase.first as ApiContainer
        getSurveyCategoryItemList(surveyId, compositeDisposable, SurveyCategoryResultHandler(this))
    }

    override fun release() {
        // Disposing cancels any pending category load. A disposed CompositeDisposable also
        // disposes anything added to it later.
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is ItemAction.ItemClicked) {
            // Toggles every item equal to the clicked one, then refreshes the list. Next stays
            // enabled while at least one item is selected.
            categoryItems.forEach { item ->
                if (item == entity.item) {
                    item.selected = !item.selected
                }
            }
            sendEvent(SurveyAction.ShowItems(categoryItems))
            (viewState.nextEnabled as ObservableBoolean).set(categoryItems.any { it.selected })
        }
    }

    /**
     * Returns ids in list order, or an empty list when nothing is selected. Each option's position
     * holds its category id.
     */
    fun getSelectedCategoryIds(): List<Int> {
        return categoryItems.filter { it.selected }.map { it.position }
    }

    /**
     * The submit of the selection (SurveyCategoryFragment.navigate) answered: on success the saved ids follow the
     * selection and the step moves as asked, a close first records the survey as shown; on failure a close still
     * closes, another move reports the error and stays on this step.
     */
    fun onSurveySubmitted(type: MoveType, result: Any?) {
        val success = result is Result2.Success<*>
        (viewState.status as ObservableField<NetworkStatus>).set(if (success) NetworkStatus.SUCCESS else NetworkStatus.FAILURE)
        if (success) {
            savedCategoryIds.clear()
            savedCategoryIds.addAll(getSelectedCategoryIds())
        }
        when {
            type == MoveType.CLOSE -> (useCase.third as SurveyRejector).rejectSurvey(compositeDisposable) { onSurveyRejected() }
            success -> sendEvent(SurveyAction.Move(type))
            else -> (result as? Result2.Failure<*>)?.let { handleError(it.error) }
        }
    }

    /** The survey was recorded as shown: the step closes. */
    fun onSurveyRejected() {
        sendEvent(SurveyAction.Move(MoveType.CLOSE))
    }

    interface Factory {
        fun create(sharedViewModel: SurveyViewModel, logService: SurveyStepHandler): SurveyCategoryViewModel
    }
}
