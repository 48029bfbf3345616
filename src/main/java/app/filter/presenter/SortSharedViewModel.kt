package app.filter.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filter.listener.FilterIntentModel
import app.url.parseQuery
import app.result5.BaseState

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

    /** The sort picked last in the sort sheet, as the result screen reads it (the same value as [selectedSortType]). */
    val selectedSort: String?
        get() = selectedSortType

    /** The sort direction picked in the sort sheet; no sort option gives one yet (null). */
    var sortDirection: String? = null

    /**
     * The screen the sort and filter sheets were opened for; the sheets send its origin with their
     * option requests.
     */
    val filterIntent = MutableLiveData<FilterIntentModel>()

    val intentModel: FilterIntentModel
        get() = checkNotNull(filterIntent.value) { "filterIntent is not set" }

    /**
     * Sort actions for the list screen that shares this view model (the gift list reads SortAction.Apply
     * from it and then rebuilds its query from [selectedFilters]).
     */
    val container: ActionContainer = ActionContainer()

    /** Holds the sort actions posted for the list screen; the screen observes [events]. */
    class ActionContainer {
        private val actions = MutableLiveData<BaseState>()

        fun events(): LiveData<BaseState> = actions

        /** Posts [action] to the screen; may be called from any thread. */
        fun post(action: BaseState) {
            actions.postValue(action)
        }
    }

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
