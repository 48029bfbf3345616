package app.search.state

import app.result5.UiEvent

sealed class KeywordAction : UiEvent() {
    /**
     * 연관 키워드 클릭
     */
    class RelatedKeywordClick(val keyword: String, val rank: Int) : KeywordAction()
}
