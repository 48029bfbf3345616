/*
 * Drives the search input screen by writing the query, keyword channel, category and reference
 * into the shared SearchSharedViewModel and sending SearchEffect events for the screen.
 * Construction starts log observation and a banner load whose result fills placeholderText and
 * recommendKeyword. submitSearch falls back to that placeholder when the field is empty.
 * Auto-complete selections are saved as recent search words, and the Rx work passed to the use
 * cases is collected in disposables, which onCleared clears.
 */
package app.search2

import analytics.logEvent
import androidx.databinding.ObservableField
import app.util.Result2
import app.callbacks.CompletableMapper
import app.callbacks2.AddRecentSearchWordUseCase
import app.callbacks2.SearchBannerLoader
import app.event3.BaseEventViewModel
import app.search.event.SearchEffect
import app.search.event.SearchInput
import app.search.log2.SearchEventHandler
import app.ui.state.StateBundle
import app.util3.isNotEmpty
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchStringProvider
import app.result5.UiEvent

class SearchViewModel(
    val sharedViewModel: SearchSharedViewModel,
    val logService: SearchEventHandler,
    val stringProvider: SearchStringProvider,
    val searchUseCaseGroup: StateBundle
) : BaseEventViewModel() {
    /**
     * Type 0 takes the else branch of SearchButtonState, so enabled starts true and the other
     * flags start false.
     */
    val buttonState = SearchButtonState(0)
    val inputText = ObservableField<String>("")
    val placeholderText = ObservableField<String>()
    /** The keyword of the server's recommended query (set with the placeholder by the banner load, ResultDispatcher kind 7). */
    val recommendKeyword = ObservableField<String>()
    /**
     * This list, not the one in the shared view model, is what clearSearch empties and sends with
     * ShowAutoComplete.
     */
    val recentKeywords = ArrayList<Any>()
    val disposables = CompositeDisposable()

    /**
     * The bundle's first slot must hold a SearchBannerLoader. placeholderText stays null until the
     * banner callback sets it.
     */
    init {
        logService.observeLogs(this)
        (searchUseCaseGroup.first as SearchBannerLoader).loadSearchBanner(
            disposables,
            { result -> onSearchBannerLoaded(result) }
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Replaces the shared search state as a whole: categoryId lands in selectedKeyword, which is
     * also selectedFilter, and selectedKeywordId is always reset to null.
     */
    fun setSearchKeyword(
        searchText: String,
        keywordChannel: KeywordChannel,
        categoryId: String? = null,
        source: String? = null
    ) {
        sharedViewModel.searchTextField.set(searchText)
        sharedViewModel.keywordChannel = keywordChannel
        sharedViewModel.selectedKeyword = categoryId
        sharedViewModel.selectedReference = source
        sharedViewModel.selectedKeywordId = null
    }

    /**
     * The clear button is recomputed after the text is emptied, which hides it; the auto-complete
     * effect then receives the emptied local list.
     */
    fun clearSearch() {
        sharedViewModel.searchTextField.set("")
        sharedViewModel.keywordChannel = KeywordChannel.user
        updateClearButton()
        recentKeywords.clear()
        onEntityAdded(SearchEffect.ShowAutoComplete(recentKeywords))
        onEntityAdded(SearchEffect.ShowProductList)
    }

    /**
     * For example, the text "lamp" with the button enabled shows clear and hides loading. Empty
     * text or a disabled button hides clear but leaves loadingVisible as it was.
     */
    fun updateClearButton() {
        if (sharedViewModel.searchTextField.isNotEmpty() && buttonState.enabled.get()) {
            buttonState.clearButtonVisible.set(true)
            buttonState.loadingVisible.set(false)
        } else {
            buttonState.clearButtonVisible.set(false)
        }
    }

    /**
     * Only auto-complete selections are handled: the picked word is stored as a recent search with
     * reference type ARTIST and the matched text as its keyword. The third bundle slot must be an
     * AddRecentSearchWordUseCase.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is SearchInput.AutoCompleteSelected) {
            val keyword = entity.matchedText
            val value = entity.autoCompleteWord
            val useCase = searchUseCaseGroup.third as AddRecentSearchWordUseCase
            useCase.addRecentSearchWord(value, SearchReferenceType.ARTIST, keyword, disposables, CompletableMapper(19))
        }
    }

    fun submitSearch() {
        // Null or empty text searches the placeholder under the placeholder channel, so a
        // placeholder "candles" becomes the field text and the logged word. Typed text is
        // resubmitted under the user channel, and both paths reset the category and reference to
        // null.
        if (sharedViewModel.searchTextField.get().isNullOrEmpty()) {
            setSearchKeyword(placeholderText.get().orEmpty(), KeywordChannel.placeholder)
            val id = logService.sharedViewModel.searchTextField.get().orEmpty()
            logEvent(
                pageName = PageName.search,
                section = Section.placeholder,
                eventName = EventName.CLICK,
                objectName = id,
                objectType = ObjectType.search_word
            )
        } else {
            setSearchKeyword(sharedViewModel.searchTextField.get().orEmpty(), KeywordChannel.user)
            val id = logService.sharedViewModel.searchTextField.get().orEmpty()
            logEvent(
                pageName = PageName.search,
                section = Section.user,
                eventName = EventName.CLICK,
                objectName = id,
                objectType = ObjectType.search_word
            )
        }

        onEntityAdded(SearchEffect.ShowCategoryList)
    }

    interface SearchViewModelFactory {
        fun create(sharedViewModel: SearchSharedViewModel, logService: SearchEventHandler): SearchViewModel
    }

    /**
     * The search banner load's result: the recommended keyword and the placeholder (moved here
     * from app.callback.ResultDispatcher kind 7, built only in this class).
     */
    private fun onSearchBannerLoaded(result: Any?) {
        val viewModel = this
        val placeholder = viewModel.placeholderText
        val stringProvider = viewModel.stringProvider
        // Any result that is not a Result2 throws ClassCastException; a success without
        // recommendQuery gets an empty keyword and the default placeholder.
        when (val response = result as Result2<*>) {
            is Result2.Success<*> -> {
                val data = response.data as RecommendQueryResponse
                viewModel.recommendKeyword.set(data.recommendQuery?.keyword ?: "")
                // The when switches on a constant, so the fallback is always the
                // search_classes_and_artists string.
                val text = data.recommendQuery?.title ?: when (SearchStringProvider.Code.DEFAULT_PLACEHOLDER) {
                    SearchStringProvider.Code.DEFAULT_PLACEHOLDER ->
                        stringProvider.getString(R.string.search_classes_and_artists)
                }
                placeholder.set(text)
            }
            is Result2.Empty<*>, is Result2.Failure<*> -> {
                // Empty and failed loads set only the placeholder and leave recommendKeyword as it
                // was.
                when (SearchStringProvider.Code.DEFAULT_PLACEHOLDER) {
                    SearchStringProvider.Code.DEFAULT_PLACEHOLDER ->
                        placeholder.set(stringProvider.getString(R.string.search_classes_and_artists))
                }
            }
        }
    }
}
