package app.search2

import app.dialog3.DialogState
import app.dialog3.DialogViewModel
import app.event3.EntityEventListener

/**
 * Dialog built with fixed id 126 and no other content besides the title.
 */
class SearchClickAction(title: String?, eventNotifier: SearchViewModel) :
    DialogViewModel(126, title, null, null, null, false) {
    val eventNotifier: EntityEventListener = eventNotifier

    /**
     * Dismissing the dialog reports DialogState.ShownState to the search view model.
     */
    override fun onDismiss() {
        eventNotifier.onEntityAdded(DialogState.ShownState)
    }
}
