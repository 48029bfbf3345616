/*
 * UI events that announce a change to one item, each carrying the changed price, status or name
 * item.
 */
package app.state9

import app.item.NameItem
import app.item.SimpleItemState
import app.opengraph.ui.StatusItem
import app.result5.UiEvent

sealed class ItemChange : UiEvent() {
    class PriceChange(val item: SimpleItemState) : ItemChange()
    class StatusChange(val item: StatusItem) : ItemChange()
    class NameChange(val item: NameItem) : ItemChange()
}
