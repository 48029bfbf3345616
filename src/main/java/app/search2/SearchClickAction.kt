package app.search2

import app.dialog3.DialogState
import app.dialog3.DialogViewModel
import app.event3.EntityEventListener

/**
 * Dialog built with fixed id 126 and no other content besides the title.
 */
class SearchClickAction(title: String?, eventNotifier: SearchViewModel) :
    DialogViewModel(title.orEmpty()) {
    // The title text is the popup's message; every other DialogViewModel parameter takes its default.
    val eventNotifier: EntityEventListener = eventNotifier

    /**
     * Dismissing the dialog reports DialogState.ShownState to the search view model.
     */
    override fun onDismiss() {
        eventNotifier.onEntityAdded(DialogState.ShownState)
    }
}
