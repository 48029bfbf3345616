/*
 * States a list screen renders: empty, an untyped item list, or a list of order cancellation info.
 */
package app.list.state

import app.ordercancel.OrderCancelInfo
import uistate.BaseState

sealed class ListState : BaseState() {
    object EmptyState : ListState()
    class ItemsState(val items: ArrayList<*>) : ListState()
    class ItemsListState(val items: List<OrderCancelInfo>) : ListState()
}
