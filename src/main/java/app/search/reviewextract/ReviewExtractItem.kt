/*
 * Holds one AI review keyword section for search results: headline, keyword chips split over two
 * rows, observable expand, hide and review list state, and the handler that receives its
 * impressions.
 */
package app.search.reviewextract

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.bridge.toSearchResultViewType
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.keyword.KeywordState
import search.result.adapter.SearchResultViewTypeHolder
import app.bookmark.SearchResultViewModel
import ui.review.ReviewItem

class ReviewExtractItem(
    val key: String,
    val headline: CharSequence,
    val subtitle: CharSequence,
    val products: List<KeywordState>,
    val firstRow: ArrayList<KeywordState>,
    val secondRow: ArrayList<KeywordState>,
    val eventHandler: SearchResultViewModel
) : SearchResultViewTypeHolder
{
    var snapHelper: RecyclerImpressionTracker? = null
    val isExpanded: ObservableBoolean = ObservableBoolean(false)
    val isHidden: ObservableBoolean = ObservableBoolean(false)
    val items: ObservableArrayList<ReviewItem> = ObservableArrayList()
    // Text of the first keyword whose enabled flag is set, or null when none is.
    fun findSelectedTitle(): String? {
        return products.find { it.enabled.get() }?.keywordText
    }
    // View type is the ordinal of the mapped search result type.
    override val viewType: Int get() = toSearchResultViewType().ordinal
}
