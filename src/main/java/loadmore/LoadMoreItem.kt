package loadmore

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

/**
 * The row at the end of a paged list. [eventListener] is the list's view model, which the row's
 * retry tap reaches; [loading] is raised while the row shows its retry state after a failed page
 * load, and [visible] while the row is shown at all.
 */
class LoadMoreItem(val eventListener: EntityEventListener) {
    val loading = ObservableBoolean(false)
    val visible = ObservableBoolean(false)
}
