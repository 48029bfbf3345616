/*
 * Events for an item detail screen: an ObservableItem, an OptionItem2 or a singleton loading
 * state. Because the class is sealed, a when over it can cover every case.
 */
package app.state.list

import app.gift.item.ObservableItem
import app.option.OptionItem2
import uistate.UiEvent

sealed class ItemDetailState : UiEvent() {
    class ItemState(val item : ObservableItem) : ItemDetailState()
    class ProductItemState(val item : OptionItem2) : ItemDetailState()
    object LoadingItemState : ItemDetailState()
}
