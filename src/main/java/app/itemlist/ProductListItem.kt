package app.itemlist

import app.result5.UiEvent

sealed class ProductListItem : UiEvent() {
    class KeyedItem(val sequence: Long, val title: String) : ProductListItem()
}
