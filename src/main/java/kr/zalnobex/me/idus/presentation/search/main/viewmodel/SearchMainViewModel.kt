/*
 * Drives the search main screen by writing the chosen query, channel and target into the shared
 * SearchStateViewModel. It also loads the placeholder, chatbot status, autocomplete results and a
 * floating banner through the use case group, and reports results to the view with sendAction.
 * Every use case call is tied to one CompositeDisposable, which onCleared disposes. Panel
 * visibility lives in SearchState flags, and updateAutoCompleteVisibility ends by recomputing the
 * banner flag, so the banner depends on the autocomplete and keyword panel flags.
 */
package kr.zalnobex.me.idus.presentation.search.main.viewmodel

import action.Action
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.databinding.ObservableField
import banner.FloatingEventBanner
import base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchStringProvider
import observable.hasText
import resource.Resource
import app.search.state.SearchAction
import searchevent.SearchEntity
import searchitem.AutoCompleteItem
import searchitem.AutoCompleteWordItem
import searchlog.LogService
import searchstate.SearchState
import searchstate.SearchStateViewModel
import searchstate.SearchUseCaseGroup

class SearchMainViewModel(
    val sharedViewModel: SearchStateViewModel,
    val logService: LogService,
    val stringProvider: SearchStringProvider,
    val searchUseCaseGroup: SearchUseCaseGroup
) : BaseViewModel() {

    /**
     * Visibility flags for the screen; isAutoCompleteEnabled is only read here, while the other
     * flags are set by this view model.
     */
    val state = SearchState()
    /**
     * Starts empty and stays empty until the placeholder use case answers.
     */
    val placeholder = ObservableField<String>("")
    val recommendKeyword = ObservableField<String>()
    val floatingBanner = ObservableField<FloatingEventBanner>()
    /**
     * Each UpdateAutoComplete action gets this same list object, and the list is cleared and
     * refilled in place rather than replaced.
     */
    val autoCompleteItems = ArrayList<Any>()
    val compositeDisposable = CompositeDisposable()

    init {

        // Attaching happens before the placeholder request starts.
        logService.attach(this)
        getPlaceHolder()

    }

    /**
     * Only writes the query fields of the shared view model and starts no request itself;
     * searchOption is reset so an option from an earlier search is not kept.
     */
    fun search(
        searchText: String,
        keywordChannel: KeywordChannel,
        searchParam: String? = null,
        searchTarget: String? = null
    ) {

        sharedViewModel.searchText.set(searchText)
        sharedViewModel.keywordChannel = keywordChannel
        sharedViewModel.searchParam = searchParam
        sharedViewModel.searchTarget = searchTarget
        sharedViewModel.searchOption = null

    }

    private fun getPlaceHolder() {

        // Success sets both the recommended keyword (empty if none) and the placeholder text,
        // falling back to the default string. Failure or Error sets only the default placeholder
        // and leaves recommendKeyword unset. Any other Resource state changes nothing.
        searchUseCaseGroup.placeholderUseCase.execute(compositeDisposable) { response ->
            if (response is Resource.Success) {
                val data = response.data
                recommendKeyword.set(data.recommendQuery?.keyword ?: "")
                placeholder.set(
                    data.recommendQuery?.placeholder
                        ?: stringProvider.get(SearchStringProvider.Code.DEFAULT_PLACEHOLDER)
                )
            } else if (response is Resource.Failure || response is Resource.Error) {
                placeholder.set(stringProvider.get(SearchStringProvider.Code.DEFAULT_PLACEHOLDER))
            }
        }

    }

    /**
     * OPEN shows the chatbot and sends its url, or an empty string if the url is null. CLOSE hides
     * it. Other statuses and non-success responses leave the visibility flag as it was.
     */
    fun getChatbotStatus() {

        searchUseCaseGroup.chatbotStatusUseCase.execute(compositeDisposable) { response ->
            if (response is Resource.Success) {
                val data = response.data
                when (data.status) {
                    ChatbotStatus.OPEN -> {
                        state.isChatbotVisible.set(true)
                        sendAction(SearchAction.ShowChatbot(data.url ?: ""))
                    }
                    ChatbotStatus.CLOSE -> state.isChatbotVisible.set(false)
                    else -> Unit
                }
            }
        }

    }

    fun fetchSearchData() {

        // Starts both requests without waiting for either to finish.
        getAutoCompleteWordUseCase()
        getFloatingEventBanner()

    }

    private fun getAutoCompleteWordUseCase() {

        searchUseCaseGroup.autoCompleteWordUseCase.execute(compositeDisposable) { response ->
            if (response is Resource.Success) {
                // The list is cleared only on success, so a failed request keeps the previous
                // items.
                autoCompleteItems.clear()
                val results = response.data
                // The search text is read when the response arrives, not when the request was
                // made.
                val searchText = sharedViewModel.searchText.get() ?: ""
                val items = ArrayList<Any>()
                // Shops, artists and other entries come first, plain search words after them
                items.addAll(
                    results
                        .filter { it.dataType != SearchDataType.SEARCH_WORD && it.dataType != SearchDataType.UNDEFINED }
                        .map { result ->
                            var title: CharSequence = result.title ?: ""
                            if (result.dataType == SearchDataType.GIFT_SHOP) {
                                // Gift shop titles are shown in bold
                                val builder = SpannableStringBuilder()
                                val span = StyleSpan(Typeface.BOLD)
                                val start = builder.length
                                builder.append(title)
                                // The span runs from 0 to the title length. For example, "Flower"
                                // gets a bold span over 0..6; the span is then frozen into an
                                // immutable SpannedString.
                                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                title = SpannedString(builder)
                            }
                            AutoCompleteItem(result.dataType, result.id ?: "", result.imageUrl, searchText, title, result, this)
                        }
                )
                // Search words get 1-based ranks, and each item receives the whole word list. For
                // example, results [SHOP, WORD a, UNDEFINED, WORD b] give [shop item, a rank 1, b
                // rank 2], and UNDEFINED is dropped.
                val words = results.filter { it.dataType == SearchDataType.SEARCH_WORD }
                items.addAll(
                    words.mapIndexed { index, result ->
                        AutoCompleteWordItem(searchText, result.title ?: "", index + 1, result.imageUrl, result, words, this)
                    }
                )
                autoCompleteItems.addAll(items)
                sendAction(SearchAction.UpdateAutoComplete(autoCompleteItems))
            }
            // Runs for every response, failures included.
            updateAutoCompleteVisibility()
        }

    }

    private fun getFloatingEventBanner() {

        searchUseCaseGroup.floatingEventBannerUseCase.execute(compositeDisposable) { response ->
            if (response is Resource.Success) {
                val data = response.data
                // Null fields become empty strings; a banner with an empty title is stored but
                // never shown.
                floatingBanner.set(FloatingEventBanner(data.title ?: "", data.imageUrl ?: "", data.link ?: "", this))
                updateFloatingBannerVisibility()
            } else {
                floatingBanner.set(null)
            }
        }

    }

    /**
     * Visibility is recomputed after the text is emptied so that autocomplete hides. The view then
     * gets the emptied list, followed by ResetSearch.
     */
    fun clearSearchText() {

        sharedViewModel.searchText.set("")
        sharedViewModel.keywordChannel = KeywordChannel.user
        updateAutoCompleteVisibility()
        autoCompleteItems.clear()
        sendAction(SearchAction.UpdateAutoComplete(autoCompleteItems))
        sendAction(SearchAction.ResetSearch)

    }

    fun updateAutoCompleteVisibility() {

        // Autocomplete needs both some text and the enabled flag; showing it always hides the
        // keyword panel.
        if (sharedViewModel.searchText.hasText() && state.isAutoCompleteEnabled.get()) {
            state.isAutoCompleteVisible.set(true)
            state.isKeywordPanelVisible.set(false)
            updateFloatingBannerVisibility()
        } else {
            state.isAutoCompleteVisible.set(false)
        }
        updateFloatingBannerVisibility()

    }

    // The banner is shown only when it has a title and no other panel covers it
    fun updateFloatingBannerVisibility() {

        // For example, with title "Sale" and both panels hidden, the banner is visible. A null
        // banner, an empty title, or either panel shown makes it hidden.
        val title = floatingBanner.get()?.title
        state.isFloatingBannerVisible.set(
            (title ?: "").isNotEmpty() && !state.isAutoCompleteVisible.get() && !state.isKeywordPanelVisible.get()
        )

    }

    /**
     * Only artist autocomplete clicks are handled here; every other entity is ignored.
     */
    override fun onBeforeEntityUpdated(entity: Action) {

        if (entity is SearchEntity.AutoCompleteArtistEntity) {
            clickAutoCompleteArtist(entity)
        }

    }

    private fun clickAutoCompleteArtist(entity: SearchEntity.AutoCompleteArtistEntity) {

        // Records the artist reference for the typed keyword; the empty callback ignores the
        // outcome.
        searchUseCaseGroup.searchReferenceUseCase.execute(
            entity.artistId,
            SearchReferenceType.ARTIST,
            entity.keyword,
            compositeDisposable
        ) { }

    }

    // An empty input searches the recommended keyword shown as placeholder
    fun submitSearch() {

        val searchText = sharedViewModel.searchText.get()
        // Null or empty input takes the else branch. For example, "" searches recommendKeyword
        // with the placeholder channel and logs the placeholder section. SubmitSearch is sent
        // after either branch has written the query.
        if (!searchText.isNullOrEmpty()) {
            search(sharedViewModel.searchText.get() ?: "", KeywordChannel.user)
            logService.logSearchClick(Section.user)
        } else {
            search(recommendKeyword.get() ?: "", KeywordChannel.placeholder)
            logService.logSearchClick(Section.placeholder)
        }
        sendAction(SearchAction.SubmitSearch)

    }

    override fun onCleared() {

        // Disposing first stops pending use case callbacks from touching this view model after it
        // is cleared.
        compositeDisposable.dispose()
        super.onCleared()

    }

}
