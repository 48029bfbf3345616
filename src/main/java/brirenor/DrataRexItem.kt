/*
 * Carries a search result section of gift themes with its heading, count, subtitle, link and extra
 * view model.
 */
package brirenor

import androidx.databinding.ObservableBoolean

import app.bookmark.SearchResultViewModel
import search.result.adapter.SearchResultViewTypeHolder
import viewtype.toSearchResultViewType

class DrataRexItem(
    @JvmField val title : CharSequence?,
    @JvmField val count : Int,
    @JvmField val subtitle : CharSequence?,
    val brireNor : List<DrataRex2>,
    @JvmField val linkUrl : String?,
    @JvmField val extra : SearchResultViewModel?
) : SearchResultViewTypeHolder {
    /**
     * Starts false and is cleared again in DrataRexViewHolder.reset.
     */
    @JvmField val loading = ObservableBoolean(false)

    /**
     * Computed on each read as the ordinal of the enum value that toSearchResultViewType returns
     * for this item.
     */
    override val viewType: Int get() = toSearchResultViewType(this).ordinal
}
