/*
 * Groups an optional title and item models with a SearchResultViewModel, reporting as its view
 * type the ordinal from toSearchResultViewType.
 */
package sectionlist

import app.bookmark.SearchResultViewModel
import app.bridge.toSearchResultViewType
import search.result.adapter.SearchResultViewTypeHolder
import app.viewholder.ListItemModel

class SectionItem(@JvmField val title: String?, val items: List<ListItemModel>, val type: SearchResultViewModel) : SearchResultViewTypeHolder {
    override val viewType: Int
        get() = toSearchResultViewType().ordinal
}
