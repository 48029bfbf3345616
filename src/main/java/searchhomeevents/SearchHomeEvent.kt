package searchhomeevents

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.search.main.KeywordRank
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.api.model.search.main.RecommendArtist
import kr.zalnobex.me.idus.api.model.search.main.RecommendKeyword

/** Clicks on the search home screen. */
sealed class SearchHomeEvent : UiEvent() {
    /** A recommended artist of the artist section header was clicked. */
    object RecommendArtistClick : SearchHomeEvent()

    /** The recommended artist [item] was clicked. */
    class ArtistClick(val item: RecommendArtist) : SearchHomeEvent()

    /** The recently viewed products were clicked. */
    object RecentlyViewedClick : SearchHomeEvent()

    /** The recommended keyword [item] was clicked; it is searched for. */
    class RecommendKeywordClick(val item: RecommendKeyword) : SearchHomeEvent()

    /** The trend keyword [item] was clicked; it is searched for. */
    class TrendKeywordClick(val item: KeywordRank) : SearchHomeEvent()

    /** The recent search [item] was clicked. */
    class RecentSearchClick(val item: RecentKeyword) : SearchHomeEvent()

    /** "Delete all" of the recent searches was clicked. */
    object DeleteAllClick : SearchHomeEvent()
}
