/*
 * A section state carrying its SearchUnit list, exposed read-only as items.
 */
package ui.home.items

import base.BaseState
import search.SearchUnit
import java.util.ArrayList

sealed class HomeSectionState : BaseState() {
    class ItemListState(list: ArrayList<SearchUnit>) : HomeSectionState() {
        val items: List<SearchUnit> = list
    }
}
