package filterevent

import app.filter.presenter.ExhibitionDetailData

/**
 * What a product list view model tells its screen about the quick filter row above the list.
 */
sealed class FilterUiEvent {

    /** The chips of the filter row changed; [items] replaces them in the order given. */
    class Categories(val items: List<Any>) : FilterUiEvent()

    /** The quick filters were rebuilt from a response; null when the list has none. */
    class QuickFilterUpdated(val quickFilters: ExhibitionDetailData?) : FilterUiEvent()
}
