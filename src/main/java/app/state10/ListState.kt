/*
 * List screen states: a singleton empty state, an idle state, or items held as a read-only List of
 * the given list.
 */
package app.state10

import app.magazine.MagazineHomeViewTypeProvider
import app.result5.BaseState

sealed class ListState : BaseState() {
    object EmptyState : ListState()
    class IdleState : ListState()
    class ItemsState(list: ArrayList<MagazineHomeViewTypeProvider>) : ListState() {
        val items: List<MagazineHomeViewTypeProvider> = list
    }
}
