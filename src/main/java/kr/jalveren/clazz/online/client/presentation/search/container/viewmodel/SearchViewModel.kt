/*
 * Holds the search screen's keyword and last submitted query, and turns text edits and submissions
 * into UI events sent through emit. Text edits update keyword and send HOME navigation when the
 * text is cleared. submitQuery sends RESULT navigation and then Submit for a non-empty keyword, or
 * a ShowError message otherwise. disposables is disposed when the view model is cleared.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.viewmodel

import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.clazz.online.client.presentation.search.container.log.SearchLogService
import kr.jalveren.clazz.online.client.presentation.search.container.model.SearchNaviType
import kr.jalveren.clazz.online.client.presentation.search.container.view.SearchStringProvider
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import viewmodel.BaseViewModel
import filter.FilterState
import search.SearchQuery
import search.SearchUiEvent

class SearchViewModel(private val stringProvider: SearchStringProvider,
                      logService: SearchLogService) : BaseViewModel() {

    val liveEvents = viewEvents
    val state = ObservableField<FilterState>()

    val disposables = CompositeDisposable()


    // 화면 구성 데이터 ObservableField
    // 검색어
    val keyword = ObservableField<String>("")

    // 입력한 검색어
    var lastQuery: SearchQuery? = null

    // 화면 구성 네트워크 로딩
    val networkStatus = ObservableField(NetworkStatus.LOADING)

    /**
     * An empty string, for example after the user clears the field, resets keyword and routes back
     * to HOME; any other text only updates keyword.
     */
    val textChangedHandler: (String) -> Unit = {
        if (it.isEmpty()) {
            keyword.set("")
            emit(SearchUiEvent.NaviChanged(SearchNaviType.HOME))
        } else {
            keyword.set(it)
        }
    }

    init {
        logService.observeLogs(this)
    }

    fun submitQuery(query: SearchQuery) {

        // On success lastQuery is stored before any event is sent, and RESULT navigation is
        // emitted before Submit.
        if (query.keyword.isNotEmpty()) {
            lastQuery = query
            emit(SearchUiEvent.NaviChanged(SearchNaviType.RESULT))
            emit(SearchUiEvent.Submit(query))
        } else {
            val code = SearchStringProvider.Code.EMPTY_KEYWORD
            val message = when (code) {
                SearchStringProvider.Code.EMPTY_KEYWORD -> stringProvider.getString(R.string.id_247_insertErrorDesc)
            }
            emit(SearchUiEvent.ShowError(message))
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    interface UiEvent

}
