package app.search2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

/**
 * State shared across search screens; SearchViewModel writes the query, channel and selection
 * here.
 */
class SearchSharedViewModel : BaseEventViewModel() {
    var selectedKeyword: String? = null
    var selectedKeywordId: String? = null
    var selectedReference: String? = null

    /**
     * The selected filter query of the result list; held as [selectedKeyword], which the result view model parses
     * into its filters (restoreFilterState). A new keyword search clears it.
     */
    var selectedFilter: String?
        get() = selectedKeyword
        set(value) {
            selectedKeyword = value
        }

    /** The sort picked for the current search; null is the list's default sort. A new keyword search clears it. */
    var selectedSort: String? = null

    /** The sort value of the current result list (the result screen copies it from the sort sheet); null is the default. */
    var sort: String? = null

    /** The sort direction of the current result list, copied with [sort]; nothing gives one yet (null). */
    var sortDirection: String? = null

    /** Whether the current search is a category search; nothing sets it yet (null reads as false). */
    var isCategorySearch: Boolean? = null
    /**
     * Starts empty, not null, so emptiness checks behave the same before any input.
     */
    val searchTextField = ObservableField<String>("")
    var keywordChannel: KeywordChannel = KeywordChannel.user
    val recentKeywords = ArrayList<Any>()

    /** The recent search words the v2 search home loaded last (all of them, not only the chips shown). */
    val recentWords = ArrayList<kr.zalnobex.me.idus.v2.api.model.RecentlySearchWord>()
    val searchActive = ObservableBoolean(false)

    /** Screen effects of the search screens, handled by the search screen's event observer. */
    fun sendEffect(effect: Any) = postEvent(effect)
}
