/*
 * Sort UI events. SortItems exposes its option list as a read-only List.
 */
package app.ui.sort

import app.result5.UiEvent

sealed class SortState : UiEvent() {
    class SortItems(sortItems: ArrayList<SortOption>) : SortState() {
        val sortItems: List<SortOption> = sortItems
    }
}
