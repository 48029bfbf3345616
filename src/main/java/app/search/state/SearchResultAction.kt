package app.search.state

import app.search3.SearchRequest
import base.BaseState
import search.result.adapter.SearchResultViewTypeHolder

/**
 * This extends BaseState rather than UiEvent, unlike the other action classes here.
 */
sealed class SearchResultAction : BaseState() {
    class KeywordClick(val keyword: String?, val position: Int) : SearchResultAction()

    /**
     * A singleton, so every ClearAll is the same object and carries no data.
     */
    object ClearAll : SearchResultAction()
    /** Posted by the search result view model when a guest taps favourite. */
    object Instance : SearchResultAction()
    class RelatedKeywords(val relatedKeywords: List<SearchRequest>) : SearchResultAction()
    class ResultList(val list: List<SearchResultViewTypeHolder>) : SearchResultAction()

    /** The chatbot is open for this search: [scheme] is its landing link, [position] the result count (StatusLambda). */
    class Keyword(val scheme: String, val position: Int) : SearchResultAction()
}
