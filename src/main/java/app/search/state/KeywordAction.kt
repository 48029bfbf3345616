/*
 * Sealed UI event for search keyword taps; its one subclass carries the keyword and its rank.
 */
package app.search.state

import base.UiEvent

sealed class KeywordAction : UiEvent() {
    /**
     * 연관 키워드 클릭
     */
    class RelatedKeywordClick(val keyword: String, val rank: Int) : KeywordAction()
}
