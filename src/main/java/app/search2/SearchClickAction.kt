package app.search2

import app.dialog3.DialogState
import app.dialog3.DialogViewModel
import app.event3.EntityEventListener

/**
 * Dialog built with fixed id 126 and no other content besides the title.
 */
class SearchClickAction(title: String?, eventNotifier: SearchViewModel) :
    DialogViewModel(title.orEmpty()) {
    // The first commit's compiled-defaults call (126, title, null, null, null, false): mask 126 defaults every
    // parameter but the first, so the title text is the popup's message.
    val eventNotifier: EntityEventListener = eventNotifier

    /**
     * Dismissing the dialog reports DialogState.ShownState to the search view model.
     */
    override fun onDismiss() {
        eventNotifier.onEntityAdded(DialogState.ShownState)
    }
}
