/*
 * Groups a titled set of selectable items with a query string and an event listener.
 */
package app.category.viewmodel

import app.event3.EntityEventListener

data class SingleSelectSheetItemViewModel(
    val title: String,
    val query: String,
    val selectableItems: ArrayList<SelectableItemViewModel>,
    val eventNotifier: EntityEventListener
) {
}
