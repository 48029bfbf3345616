/*
 * A search-result section with a title, subtitle, highlighted text and its own ProfileSummary
 * items. Its view type comes from toSearchResultViewType.
 */
package ui.section

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.bookmark.SearchResultViewModel
import app.bridge.toSearchResultViewType
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.profile.summary.ProfileSummary
import search.result.adapter.SearchResultViewTypeHolder

// Section containing its own items
class ExpandableSection(val title: String?, val subtitle: String?,
                        val items: List<ProfileSummary>, val highlightText: SpannableStringBuilder?,
                        searchResultViewModel: SearchResultViewModel?
) : SearchResultViewTypeHolder {

    override val viewType: Int
        get() = toSearchResultViewType(this).ordinal
    /**
     * Starts closed; SectionViewHolder flips it on each click and sets it back to false in unbind.
     */
    val expanded = ObservableBoolean(false)
    var decoration: RecyclerImpressionTracker? = null
}
