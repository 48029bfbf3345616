/*
 * Sealed base for product list rows, delivered as UI events.
 */
package app.itemlist

import events.UiEvent

sealed class ProductListItem : UiEvent() {
    class KeyedItem(val sequence: Long, val title: String) : ProductListItem()
}
