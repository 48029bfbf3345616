/*
 * Drives the survey's user-group step. It loads the groups into items, keeps a single selection,
 * and saves or rejects the survey through the three members of useCase. fetchUserGroups fills
 * items and publishes a SurveyList. Selection events in onBeforeEntityUpdated move the selected
 * flag and update the secondary state. saveUserGroup submits the selected id, then either moves or
 * finishes. Subscriptions are collected in compositeDisposable, which onCleared disposes.
 */
package survey2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.holder.ProxyHolder
import app.home.survey.UseCaseSet as CalleRelViewModel
import app.util.Result2
import api.container.SurveyApiHolder as SurveyRepository
import api.container.SurveyRejector
import api.container.SurveySubmitter
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import app.survey.state.SurveyMoveState.SurveyMove
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import home.survey.SurveyViewModel
import app.survey3.SurveyTracker
import app.survey.state.SurveyItemState.SurveyItemSelected
import app.survey.state.SurveyMoveState.SurveyList
import catalog.CatalogItem
import survey.SurveyCategory2
import analytics.logEvent
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.home.survey.user.view.SurveyUserGroupStringProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.event3.BaseEventViewModel
import app.result5.UiEvent

/**
 * The useCase triple is read as repository (first), submitter (second) and rejector (third)
 * through unchecked casts. stringProvider and logService are used only during construction.
 */
@Suppress("UNCHECKED_CAST")
class SurveyUserGroupViewModel(
        val sharedViewModel: SurveyViewModel, val useCase: CalleRelViewModel, stringProvider: SurveyUserGroupStringProvider, logService: SurveyTracker
): BaseEventViewModel() {

    /**
     * Holds the fetch subscription and is passed to the submit and reject calls.
     */
    val compositeDisposable = CompositeDisposable()
    // primary holds the network status, secondary whether an item is selected
    val loadingState = ProxyHolder(8)
    /**
     * Selected group id as of the last successful load or save; it is null when no row was
     * selected.
     */
    var lastSelectedId: Int? = null
    /**
     * Rows of the list; they are changed in place and republished as a SurveyList after each load
     * or selection.
     */
    val items = arrayListOf<CatalogItem>()

    val headerState: ObservableField<SurveyCategory2> = ObservableField()


    /**
     * Registers with logService first, then builds the header from three strings supplied by the
     * provider.
     */
    init {
        logService.observeLogs(this)
        val title = stringProvider.getText(SurveyUserGroupStringProvider.Code.SURVEY_TITLE)
        val subtitle = stringProvider.getText(SurveyUserGroupStringProvider.Code.SURVEY_SUBTITLE)
        val nextButton = stringProvider.getText(SurveyUserGroupStringProvider.Code.NEXT_BUTTON)
        headerState.set(SurveyCategory2(title, subtitle, true, false, true, nextButton, this))
        // sharedViewModel.items records shown steps by SurveyType ordinal, so the step1 event is
        // logged only once per shared view model, even when this step is created again.
        if (sharedViewModel.items.contains(SurveyType.USER_GROUP.ordinal).not()) {
            logEvent(pageName = PageName.survey, eventName = EventName.BG, objectType = ObjectType.survey_step, objectName = "step1")
            sharedViewModel.items.add(SurveyType.USER_GROUP.ordinal)
        }
    }

    fun fetchUserGroups() {
        (loadingState.primary as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)

        val repository = useCase.first as SurveyRepository
        // A Success replaces the rows with the response's groups (id, label, is_selected) and
        // publishes them; the group selected on load is the saved one.
        val callback: (Result2<*>) -> Unit = { result ->
            if (result is Result2.Success) {
                // Data that is not an Items list gives null, so the rows are cleared and none are
                // added.
                val groups = (result.data as? kr.zalnobex.me.idus.api.model.base.Items<kr.zalnobex.me.idus.api.model.survey.SurveyUserGroup>)?.items
                items.clear()
                // A missing id becomes 0, a missing label becomes an empty string, and a missing
                // is_selected becomes false.
                groups?.forEach { items.add(CatalogItem(it.id ?: 0, it.label.orEmpty(), this, it.isSelected ?: false)) }
                lastSelectedId = getSelectedId()
                onEntityAdded(SurveyList(items))
                (loadingState.secondary as ObservableBoolean).set(lastSelectedId != null)
            }
            (loadingState.primary as ObservableField<NetworkStatus>).set(
                if (result is Result2.Success) NetworkStatus.SUCCESS else NetworkStatus.FAILURE
            )
        }
        // Both outcomes reach callback on the main thread, so the primary status always leaves
        // LOADING as either SUCCESS or FAILURE.
        compositeDisposable.add(
            repository.apis.getSurveyUserGroups().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> callback(Result2.Success(result)) }, { callback(Result2.Failure<Any?>(it)) })
        )
    }

    /**
     * Saves the selected group (the survey's user_group_id), then moves as the fragment asked; a close
     * (or a failed close) hides the survey through [finishSurvey].
     */
    fun saveUserGroup(type: MoveType) {
        (loadingState.primary as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        (useCase.second as SurveySubmitter).submitSurvey(SurveyResult(getSelectedId()), compositeDisposable) { result ->
            if (result is Result2.Success<*>) {
                (loadingState.primary as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                // Updated only on success, so lastSelectedId tracks the last saved selection.
                lastSelectedId = getSelectedId()
                if (type != MoveType.CLOSE) onEntityAdded(SurveyMove(type)) else finishSurvey()
            } else {
                (loadingState.primary as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                // A failed close still finishes the survey. Any other failure posts the error and
                // leaves the step where it is.
                if (type == MoveType.CLOSE) finishSurvey() else (result as? Result2.Failure<*>)?.let { postError(it.error, false) }
            }
        }
    }

    /** Records the survey as rejected (shown and closed), then closes it. */
    fun finishSurvey() {
        (useCase.third as SurveyRejector).rejectSurvey(compositeDisposable) { onEntityAdded(SurveyMove(MoveType.CLOSE)) }
    }


    /**
     * Disposing stops the pending fetch from delivering results to this cleared view model.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Keeps at most one row selected: every flag is cleared and only the row equal to the event's
     * item is set. For example, with rows A and B selected, a tap on C leaves only C selected. If
     * no row matches, the secondary state becomes false. Other events do nothing.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) = when (entity) {
        is SurveyItemSelected -> {
            items.forEach { item ->
                item.selected = false
                if (item == entity.item) item.selected = true
            }
            onEntityAdded(SurveyList(items))
            (loadingState.secondary as ObservableBoolean).set(items.any { it.selected })
        }
        else -> {
        }
    }

    /**
     * Returns the position of the first selected row, or null when items is empty or nothing is
     * selected.
     */
    fun getSelectedId(): Int? {
        return items.firstOrNull { it.selected }?.position
    }

    /**
     * Builds the view model from the shared survey view model and the tracker.
     */
    interface Factory {
        fun create(sharedViewModel: SurveyViewModel, logService: SurveyTracker): SurveyUserGroupViewModel
    }
}
