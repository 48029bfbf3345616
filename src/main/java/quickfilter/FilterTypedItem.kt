/*
 * A search-result row carrying an extra query, a listener and an observable selection; its view
 * type is the ordinal that ViewMappers.toViewType gives for it.
 */
package quickfilter

import androidx.databinding.ObservableBoolean
import app.bookmark.SearchResultViewModel
import app.bridge.ViewMappers
import search.result.adapter.SearchResultViewTypeHolder

class FilterTypedItem(
    val extraQuery: String,
    selected: Boolean,
    @JvmField val listener: SearchResultViewModel,
) : SearchResultViewTypeHolder {

    @JvmField val selected = ObservableBoolean(selected)

    override val viewType: Int get() = ViewMappers.toViewType(this).ordinal
}
