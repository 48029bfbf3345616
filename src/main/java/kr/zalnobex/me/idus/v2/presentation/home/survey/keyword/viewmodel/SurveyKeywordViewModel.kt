/*
 * Drives the keyword step of the survey. It loads keyword items through the use case and marks
 * only the tapped keyword as selected. It enables Next only while something is selected.
 * Submitting sends the chosen id, then either moves the screen or closes it through the show-state
 * update. It also records the chosen label as a recent search, replacing the word stored on the
 * shared survey view model. All use-case subscriptions live in one CompositeDisposable, which is
 * disposed when the view model is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import base.BaseViewModel
import entity.LogEvent
import app.util3.orFalse
import keywordentity.SurveyKeywordAction
import keywordentity.SurveyKeywordEvent
import keywordheader.HeaderState
import keyworditem.KeywordItem
import survey.SurveyAnswerState
import keywordusecase.SurveyKeywordUseCase
import kr.jalveren.iduscommon.v2.api.model.Items
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.presentation.home.survey.keyword.view.SurveyKeywordStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import home.survey.SurveyViewModel as SurveyMainViewModel
import viewstate.ViewState

class SurveyKeywordViewModel(
    val sharedViewModel: SurveyMainViewModel,
    val useCase: SurveyKeywordUseCase,
    val stringProvider: SurveyKeywordStringProvider,
    logService: BaseLogObserver
) : BaseViewModel() {

    /**
     * Factory for this view model: callers pass only the shared survey view model and the log
     * observer, so the use case and string provider must come from the implementation.
     */
    interface ViewModelContract {
        fun create(sharedViewModel: SurveyMainViewModel, logService: BaseLogObserver): SurveyKeywordViewModel
    }

    /**
     * Holds every subscription started by the use cases and the recent-word deletion; onCleared
     * disposes them together.
     */
    val disposable = io.reactivex.disposables.CompositeDisposable()
    val loadingState = ViewState(1)
    val keywordItems = arrayListOf<KeywordItem>()
    /**
     * Id of the selected keyword, refreshed after the list loads and after a successful submit;
     * null when nothing is selected.
     */
    var selectedKeywordId: Int? = null

    val headerState = ObservableField<HeaderState>()
    /**
     * Label of the selected keyword, written as a side effect of findSelectedKeywordId; it stays
     * empty until a selection is found and is not cleared when the selection goes away.
     */
    var searchWord = ""

    init {
        // Registers this view model with the log observer before any state is set up.
        logService.observeLogs(this)

        headerState.set(
            HeaderState(
                stringProvider.getCodeString(SurveyKeywordStringProvider.Code.SURVEY_TITLE),
                stringProvider.getCodeString(SurveyKeywordStringProvider.Code.SURVEY_SUBTITLE),
                stringProvider.getCodeString(SurveyKeywordStringProvider.Code.NEXT_BUTTON),
                this
            )
        )

        // Logs entry into this step only once per shared view model: KEYWORD's ordinal (3) is
        // added to the shared list after logging, so a recreated keyword view model skips the
        // step4 log.
        SurveyType.KEYWORD.run {
            if (!sharedViewModel.items.contains(this.ordinal)) {
                KinesisLogger.enterSurveyMainStepLog(
                    pageName = PageName.survey,
                    eventName = EventName.BG,
                    objectName = Object.step4.name,
                    objectType = ObjectType.survey_step
                )
                sharedViewModel.items.add(this.ordinal)
            }
        }
    }

    fun updateSurveyShowState() {
        // The close action is sent only when the show-state use case calls back, so closing waits
        // for that request.
        useCase.updateSurveyShowStateUseCase.execute(disposable) {
            sendAction(SurveyKeywordAction.MoveScreen(MoveType.CLOSE))
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // A keyword row's tap (ColoredTextBinding3) names its keyword as the chosen session.
        if (entity is SurveyAnswerState.ItemSelected) {
            selectKeyword(entity.item)
            return
        }
        // Only LogEvent entities go further, so OnKeywordSelected is handled only when it is also
        // a LogEvent.
        if (entity !is LogEvent) return
        if (entity is SurveyKeywordEvent.OnKeywordSelected) {
            // Clears every flag, then sets it on items equal to the tapped keyword, so a new tap
            // replaces the old choice.
            keywordItems.forEach {
                it.isSelected = false
                if (it == entity.keyword)
                    it.isSelected = true
            }

            sendAction(SurveyKeywordAction.UpdateKeywordList(keywordItems))

            // With an empty list, Next is forced off; otherwise it follows whether any item is
            // selected.
            loadingState.enabled.apply {
                if (keywordItems.isNotEmpty())
                    set(keywordItems.any { it.isSelected })
                else
                    set(false)
            }
        }
    }

    /** Makes [keyword] the only selected keyword, shows the list again and enables Next. */
    private fun selectKeyword(keyword: Any) {
        keywordItems.forEach { it.isSelected = it == keyword }
        sendAction(SurveyKeywordAction.UpdateKeywordList(keywordItems))
        loadingState.enabled.set(keywordItems.any { it.isSelected })
    }

    /**
     * Returns the id of the first selected item, or null, and copies that item's label into
     * searchWord; with no selection, searchWord keeps its old value.
     */
    fun findSelectedKeywordId(): Int? {
        keywordItems.find {
                it.isSelected
            }.also {
                if (it != null)
                    searchWord = it.label
            }?.run {
                return id
            }

        return null
    }

    fun fetchKeywordList() {
        loadingState.networkStatus.set(NetworkStatus.LOADING)

        useCase.getSurveyKeywordListUseCase.execute(disposable) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Clears the old list so a refetch replaces items instead of appending
                    // duplicates.
                    keywordItems.clear()

                    // A missing id becomes 0 and a missing label becomes an empty label and
                    // display text; the display text is the label put into the format resource; a
                    // null item list gives an empty list.
                    val keywords = result.value.items?.map {
                        KeywordItem(
                            it.id ?: 0,
                            it.label ?: "",
                            it.label?.let { label ->
                                stringProvider.context.getString(R.string.survey_keyword_display_format).format(label)
                            } ?: "",
                            it.isSelected.orFalse(),
                            this
                        )
                    } ?: emptyList()

                    keywordItems.addAll(keywords)
                    sendAction(SurveyKeywordAction.UpdateKeywordList(keywordItems))

                    // Keeps selection sent by the server: if an item arrives selected, its id and
                    // label are picked up and Next is enabled at once.
                    selectedKeywordId = findSelectedKeywordId()

                    if (selectedKeywordId != null)
                        loadingState.enabled.set(true)

                    sharedViewModel.loading.set(false)
                    loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                }
                is ApiResult.Failure -> {
                    sharedViewModel.loading.set(true)
                    loadingState.networkStatus.set(NetworkStatus.FAILURE)
                }
                is ApiResult.Loading -> {
                    loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                }
            }
        }
    }

    fun submitSurveyKeyword(type: MoveType) {
        loadingState.networkStatus.set(NetworkStatus.LOADING)

        // keywordId is null when nothing is selected; this call also refreshes searchWord before
        // the request.
        val result = SurveyResult(keywordId = findSelectedKeywordId())

        useCase.updateSurveyResultUseCase.execute(result, disposable) {
            when (it) {
                is ApiResult.Success -> {
                    loadingState.networkStatus.set(NetworkStatus.SUCCESS)

                    selectedKeywordId = findSelectedKeywordId()

                    // Closing goes through updateSurveyShowState, which sends the close action
                    // itself once that request returns.
                    if (type == MoveType.CLOSE) // 스크린 닫기 일 경우
                        updateSurveyShowState()
                    else
                        sendAction(SurveyKeywordAction.MoveScreen(type))

                    // A chosen label becomes a recent search. The word stored on the shared view
                    // model by an earlier submit is deleted first, with errors ignored, then the
                    // new word is added and stored. For example, submitting A and then B deletes A
                    // and adds B.
                    if (searchWord.isNotEmpty()) {
                        if (sharedViewModel.searchWord.isNotEmpty())
                            useCase.deleteSearchWordUseCase.recentKeywordRepository.deleteRecentlyWord(sharedViewModel.searchWord)
                                .subscribeOn(Schedulers.io()).subscribe({}, {}).addTo(disposable)

                        useCase.recentSearchUseCase.addRecentSearchWord(searchWord, SearchReferenceType.KEYWORD, null, disposable, null)

                        sharedViewModel.searchWord = searchWord
                    }
                }
                is ApiResult.Failure -> {
                    loadingState.networkStatus.set(NetworkStatus.FAILURE)

                    // A close still closes on failure; other moves report the error and send no
                    // move action.
                    if (type == MoveType.CLOSE) // 스크린 닫기 일 경우
                        updateSurveyShowState()
                    else
                        errorReporter.report(Pair(it.throwable, false))
                }
                is ApiResult.Loading -> loadingState.networkStatus.set(NetworkStatus.SUCCESS)
            }
        }
    }

    override fun onCleared() {
        // Stops all pending use-case requests and callbacks when the view model goes away.
        disposable.dispose()
    }
}
