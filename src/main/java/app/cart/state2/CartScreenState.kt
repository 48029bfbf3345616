/*
 * Lists the cart screen's render states: no tabs, a tab list, one artist's items, or a message
 * that may be null.
 */
package app.cart.state2

import app.base.BaseState
import app.list.item.ItemStateHolder

sealed class CartScreenState : BaseState() {

    object EmptyTabs : CartScreenState()

    class Tabs(val tabs: List<ItemStateHolder>) : CartScreenState()

    class Items(val selectedArtistId: String, val items: List<Any>) : CartScreenState()

    class Message(val message: String?) : CartScreenState()
}
