/*
 * A sealed set of UiEvent inputs from the search screen: submitted, recorded and cleared searches,
 * and autocomplete selection, impression and clicks. Each input carries the texts involved.
 */
package app.search.event

import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse
import viewstate.UiEvent

sealed class SearchInput: UiEvent() {

    /**
     * searchText is a plain constructor parameter, not a property, so it cannot be read from the
     * event. The same holds for the first parameter of SearchWordClicked and AutoCompleteClicked.
     */
    class SearchSubmitted(
        searchText: String,
        val resultText: String?,
        val originalText: String?
    ): SearchInput()

    class SearchRecorded(
        val searchText: String,
        val source: String?,
        val category: String?
    ): SearchInput()

    class SearchCleared(
        val searchText: String,
        val source: String?
    ): SearchInput()


    class AutoCompleteSelected(
        val autoCompleteWord: String,
        val matchedText: String?,
        val searchText: String
    ): SearchInput()

    class AutoCompleteImpression(
        val position: Int,
        val autoCompleteWord: String,
        val searchText: String,
        impressionList: ArrayList<AutoCompletionSearchResponse>
    ): SearchInput() {
        /**
         * A read-only view of the passed ArrayList, not a copy, so later changes to that list show
         * through.
         */
        val impressionList: List<AutoCompletionSearchResponse> = impressionList
    }

    class SearchWordClicked(
        searchText: String,
        val autoCompleteWord: String
    ): SearchInput()

    class AutoCompleteClicked(
        autoCompleteWord: String,
        val position: Int,
        val searchText: String
    ): SearchInput()
}
