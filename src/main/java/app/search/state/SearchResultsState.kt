/*
 * Search result impression events: the gift section one carries no data, and the AI review one
 * carries an optional list of keyword states.
 */
package app.search.state

import app.keyword.KeywordState
import base.BaseEvent

sealed class SearchResultsState : BaseEvent() {
    object GiftSectionImpression : SearchResultsState()

    class AiReviewImpression(val items: List<KeywordState>?) : SearchResultsState()
}
