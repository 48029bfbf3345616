/*
 * Wraps nullable ad data as a search result row whose view type comes from toSearchResultViewType.
 */
package app.viewholder2

import ad.AdData
import app.bridge.toSearchResultViewType
import search.result.adapter.SearchResultViewTypeHolder

class ItemWrapper(val item: AdData?) : SearchResultViewTypeHolder {
    override val viewType: Int get() = toSearchResultViewType().ordinal
}
