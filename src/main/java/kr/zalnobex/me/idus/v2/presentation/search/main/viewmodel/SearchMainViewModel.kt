/*
 * Drives the search main screen: it writes the query and its source channel into the shared search
 * view model, logs the click and signals submission, and it turns auto-complete results into a
 * list of row models. Rows and clicks loop back here. Each row holds this view model, and clicked
 * keywords arrive through onBeforeEntityUpdated, which stores them with the auto channel. Requests
 * are held in disposables until onCleared ends them.
 */
package kr.zalnobex.me.idus.v2.presentation.search.main.viewmodel

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.databinding.ObservableField
import result.ApiResult
import base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.v2.api.model.search.AutoCompletationSearchResponse
import kr.zalnobex.me.idus.v2.presentation.search.main.log.SearchActivityLogService
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import log.LogEvent
import searchitem.SearchAutoCompleteViewType
import searchitem.SearchEventKeywordViewType
import app.search2.SearchSharedViewModel
import searchmain.SearchUseCaseGroup
import searchmodel.SearchMainEvent
import searchmodel.SearchMainState
import state.LoadingState

class SearchMainViewModel(
    private val sharedViewModel: SearchSharedViewModel,
    private val logService: SearchActivityLogService,
    private val searchUseCaseGroup: SearchUseCaseGroup
) : BaseViewModel() {

    val loadingState = LoadingState(1)

    interface SearchMainCallback

    val searchTextField: ObservableField<String> = ObservableField()
    val secondaryTextField: ObservableField<String> = ObservableField()

    /**
     * Rebuilt on each successful auto-complete load: it is cleared, then refilled with category
     * rows first and search-word rows after. The same list object is passed to the emitted state.
     */
    val items: ArrayList<Any> = arrayListOf()

    private val disposables = CompositeDisposable()

    init {
        logService.observeLogs(this)
    }

    fun submitSearch() {
        val params = sharedViewModel.searchText
        // Null and empty both count as no text, so the placeholder hint in secondaryTextField is
        // searched instead. If that hint is also null, an empty string is stored.
        val hasNoSearchText = params.get().isNullOrEmpty()
        if (hasNoSearchText) {
            // Nothing typed: search with the placeholder text instead
            setSearchParams(this, secondaryTextField.get() ?: "", KeywordChannel.placeholder)
            // This runs after setSearchParams. The object name is read from the log service's
            // shared view model rather than from params.
            KinesisLogger.send(
                pageName = PageName.search,
                section = Section.placeholder,
                eventName = EventName.CLICK,
                objectName = logService.sharedViewModel.searchText.get() ?: "",
                objectType = ObjectType.search_word
            )
        } else {
            setSearchParams(this, params.get() ?: "", KeywordChannel.user)
            KinesisLogger.send(
                pageName = PageName.search,
                section = Section.user,
                eventName = EventName.CLICK,
                objectName = logService.sharedViewModel.searchText.get() ?: "",
                objectType = ObjectType.search_word
            )
        }
        // Emitted only after the shared fields and the log are written, so an observer reading the
        // shared view model finds the new query.
        emitState(SearchMainState.SearchSubmitted)
    }

    fun setAutoKeyword(keyword: String) {
        // The channel is set before the text, so anything reacting to the text change already sees
        // the auto channel.
        sharedViewModel.keywordChannel = KeywordChannel.auto
        sharedViewModel.searchText.set(keyword)
    }

    fun loadAutoComplete() {
        searchUseCaseGroup.autoCompleteUseCase.execute(disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Cleared only on Success, so a Loading result leaves the previous rows in
                    // place.
                    items.clear()
                    val data: List<AutoCompletationSearchResponse> = result.data
                    val old = sharedViewModel.searchText.get() ?: ""

                    val h1 = ArrayList<Any>().apply {
                        val h2 = ArrayList<AutoCompletationSearchResponse>().apply {
                            for (item in data) {
                                // Search words go to the second group below and UNDEFINED entries
                                // are dropped entirely. This group holds every other data type, in
                                // response order.
                                if (item.dataType == SearchDataType.SEARCH_WORD || item.dataType == SearchDataType.UNDEFINED) continue

                                add(item)
                            }
                        }.map { item ->
                            val dataType = item.dataType
                            val id = item.id ?: ""
                            val title = item.title
                            val category = item.keyword ?: ""

                            // Gift shop rows show their keyword fully bold because the span covers
                            // 0 to length. For example, a 4-character keyword gets one bold span
                            // over 0..4. Other types keep the plain string.
                            val newCategory = if (dataType == SearchDataType.GIFT_SHOP) {
                                buildSpannedString {
                                    append(category)
                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }

                            } else {
                                category
                            }

                            // Each row carries the current typed text, the raw response and this
                            // view model.
                            SearchAutoCompleteViewType(
                                dataType,
                                id,
                                title,
                                old,
                                newCategory,
                                item,
                                this@SearchMainViewModel
                            )
                        }
                        addAll(h2)
                    }

                    val searchWords = data.filter { item: AutoCompletationSearchResponse -> item.dataType == SearchDataType.SEARCH_WORD }
                    val h3 = searchWords.mapIndexed { index: Int, item: AutoCompletationSearchResponse ->
                        val id = item.keyword ?: ""
                        // The rank is index + 1, so the first search word is 1 and the third is 3.
                        // Every row also gets the whole search-word list.
                        SearchEventKeywordViewType(old, id, index + 1, item, searchWords, this@SearchMainViewModel)
                    }

                    val h4 = ArrayList<Any>().apply {
                        addAll(h1)
                        addAll(h3)
                    }

                    items.addAll(h4)

                    emitState(SearchMainState.ShowingAutoCompletion(items))
                    // Loaded is set only after the rows are published.
                    loadingState.isLoaded.set(true)
                }
                is ApiResult.Loading -> {
                    loadingState.isLoaded.set(false)
                }
            }
        }
    }

    override fun onCleared() {
        // Disposing ends any auto-complete request still running before the view model goes away.
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Overwrites four search fields of the shared view model and clears searchOption.
         * prevScreenName and categoryPath default to null, so callers that omit them, such as
         * submitSearch, erase their earlier values.
         */
        fun setSearchParams(
            viewModel: SearchMainViewModel,
            searchText: String,
            keywordChannel: KeywordChannel,
            prevScreenName: String? = null,
            categoryPath: String? = null
        ) = with(viewModel.sharedViewModel) {
            this.searchText.set(searchText)
            this.keywordChannel = keywordChannel
            this.prevScreenName = prevScreenName
            this.categoryPath = categoryPath
            searchOption = null
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only LogEvent instances pass, so the SearchMainEvent cases below act only when the event
        // is both. Any other event is ignored.
        if (entity !is LogEvent) return
        when (entity) {
            is SearchMainEvent.ClickAutoCompleteKeyword -> setAutoKeyword(entity.keyword)
            is SearchMainEvent.ClickSearchKeyword -> setAutoKeyword(entity.keyword)
        }
    }
}
