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
     * Starts empty, not null, so emptiness checks behave the same before any input.
     */
    val searchTextField = ObservableField<String>("")
    var keywordChannel: KeywordChannel = KeywordChannel.user
    val recentKeywords = ArrayList<Any>()
    val searchActive = ObservableBoolean(false)

    /** Screen effects of the search screens, handled by the search screen's event observer. */
    fun sendEffect(effect: Any) = postEvent(effect)
}
