package app.filter.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filter.listener.FilterIntentModel
import app.url.parseQuery

/**
 * Activity-scoped state shared by a product list screen and its sort and filter sheets: the query
 * pairs currently selected, the sort the list falls back to, and where the sheets were opened
 * from. The list reads the selection when it builds a request; the sheets write it.
 */
class SortSharedViewModel : ViewModel() {

    /**
     * Selected sort and filter query pairs, in the order they were chosen. A linked set, so one
     * pair is never sent twice.
     */
    val selectedFilters = LinkedHashSet<Pair<String, String>>()

    /**
     * The sort value a list uses when the user has not chosen one; null until the sort options
     * named a default.
     */
    var defaultSort: String? = null

    /**
     * The type of the sort option the user picked last in the sort sheet; null until one is picked.
     */
    var selectedSortType: String? = null

    /**
     * The screen the sort and filter sheets were opened for; the sheets send its origin with their
     * option requests.
     */
    val filterIntent = MutableLiveData<FilterIntentModel>()

    val intentModel: FilterIntentModel
        get() = checkNotNull(filterIntent.value) { "filterIntent is not set" }

    /**
     * The "sort" pair of [defaultSort], or nothing while no default is known.
     */
    fun defaultSortFilters(): List<Pair<String, String>> {
        val sort = defaultSort ?: return emptyList()
        return listOf("sort" to sort)
    }

    /**
     * Replaces the selection with the pairs of [query], e.g. "sort=POPULAR&price=1000" gives two
     * pairs. Names or values that are missing in the query are dropped.
     */
    fun setSelectedQuery(query: String) {
        selectedFilters.clear()
        parseQuery(query).forEach { (name, value) ->
            if (name != null && value != null) {
                selectedFilters.add(name to value)
            }
        }
    }
}
