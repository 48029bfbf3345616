package app.viewholder2

import app.banner.BannerData
import app.bridge.toSearchResultViewType
import search.result.adapter.SearchResultViewTypeHolder

class ItemWrapper(val item: BannerData?) : SearchResultViewTypeHolder {
    /**
     * The view type is the ordinal of the mapped search result type, so reordering that enum
     * changes it.
     */
    override val viewType: Int get() = toSearchResultViewType().ordinal
}
