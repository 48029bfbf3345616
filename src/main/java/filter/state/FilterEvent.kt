package filter.state

import app.result5.UiEvent
import app.search.filter.FilterItem2
import quickfilter.FilterTypedItem
import quickfilter.QuickFilterItem

sealed class FilterEvent : UiEvent(), logevent.LogEvent {
    object Init : FilterEvent()

    /** The quick filter bar's reset chip (item_quick_filter_reset, FilterDotBinding) was tapped. */
    object Click : FilterEvent()
    class Search(
        val index: Int,
        val querySet: Set<Pair<String, String>>,
        val query: String,
        val sort: String,
    ) : FilterEvent()

    class ItemClickEvent(val item: FilterItem2) : FilterEvent()
    class Select(val index: Int) : FilterEvent()
    class RelevantResultClick(val item: FilterTypedItem) : FilterEvent()
    class Submit(val viewModel: QuickFilterItem) : FilterEvent()
    class ListItemClick(val item: QuickFilterItem) : FilterEvent()

    // A TOGGLE quick filter after its selection flipped; [filter] already holds the new state.
    class Toggle(val filter: QuickFilterItem) : FilterEvent()

    // A quick filter chip of the search result list after its selection flipped.
    class QuickFilterClick(val item: FilterTypedItem) : FilterEvent()

    // The section at [index] of the filter list changed and shows its visible items again.
    class ItemIndexEvent(val index: Int) : FilterEvent()

    // The server applied the filters: [productTotal] products match, [path] is the selected
    // category value and [message] the server's note, if any.
    class ApplyFilter(
        val productTotal: Int,
        val path: String?,
        val querySet: Set<Pair<String, String>>,
        val message: String?,
    ) : FilterEvent()
}
