package emptyview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener

/**
 * State of a list's empty view: whether a page is loading, whether the list is empty, whether the
 * empty view shows and its title and subtitle. The retry button reports [ViewEvent.Retry] to
 * [listener].
 */
class EmptyViewState(private val listener: EntityEventListener) {
    val loading = ObservableBoolean(false)
    val empty = ObservableBoolean(false)
    val emptyViewVisible = ObservableBoolean(false)
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()

    fun retry() {
        listener.onEntityUpdated(ViewEvent.Retry)
    }
}
