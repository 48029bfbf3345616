package brirenor

import androidx.databinding.ObservableBoolean

import app.bookmark.SearchResultViewModel
import search.result.adapter.SearchResultViewTypeHolder
import viewtype.toSearchResultViewType

/**
 * One search result row of gift themes. Its view type comes from the SearchResultViewType mapping
 * of this item.
 */
class DrataRexItem(
    val title : CharSequence?,
    val count : Int,
    val subtitle : CharSequence?,
    val brireNor : List<DrataRex2>,
    val linkUrl : String?,
    val extra : SearchResultViewModel?
) : SearchResultViewTypeHolder {
    /**
     * Starts false and is cleared again in DrataRexViewHolder.reset.
     */
    val loading = ObservableBoolean(false)

    override val viewType: Int get() = toSearchResultViewType(this).ordinal
}
