package state.holder

import app.text.contextmenu.TextContextMenuComponent
import callback.Callback

/**
 * Both lists start empty until menu components and their filter callbacks are added.
 */
class StateHolders {
    val itemState = ArrayList<TextContextMenuComponent>()
    val selectionState = ArrayList<Callback<TextContextMenuComponent?, Boolean>>()

}
