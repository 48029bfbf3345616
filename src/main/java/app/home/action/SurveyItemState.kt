/*
 * Holds a home template and its item count along with a mutable item list and sort, filter and
 * search settings, each null until assigned.
 */
package app.home.action

import app.ui.config.FilterState
import app.ui.sort.SortState
import home.HomeTemplate
import home.mapper.SectionItem

class SurveyItemState(
    val template: HomeTemplate,
    val itemCount: Int
) {
    val items: MutableList<SectionItem> = mutableListOf()

    var sortState: SortState? = null
    var filterState: FilterState? = null
    var searchQuery: String? = null
}
