package filter.state

import app.result5.UiEvent
import app.search.filter.FilterItem2
import quickfilter.FilterTypedItem
import quickfilter.QuickFilterItem

sealed class FilterEvent : UiEvent() {
    object Init : FilterEvent()
    class Search(
        val index: Int,
        val querySet: Set<Pair<String, String>>,
        val query: String,
        val sort: String,
    ) : FilterEvent()

    class ItemClickEvent(val state: FilterItem2) : FilterEvent()
    class Select(val index: Int) : FilterEvent()
    class RelevantResultClick(val viewModel: FilterTypedItem) : FilterEvent()
    class Submit(val viewModel: QuickFilterItem) : FilterEvent()
    class ListItemClick(val item: QuickFilterItem) : FilterEvent()
}
