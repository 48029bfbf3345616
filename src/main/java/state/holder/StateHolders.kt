package state.holder

import app.text.contextmenu.TextContextMenuComponent
import callback.Callback
import holder.ValueHolder

/**
 * Both holders start empty (null) until an item and its selection callback are set.
 */
class StateHolders {
    val itemState = ValueHolder<TextContextMenuComponent?>(null)
    val selectionState = ValueHolder<Callback<TextContextMenuComponent?, Boolean>?>(null)

}
