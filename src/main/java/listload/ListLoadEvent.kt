package listload

import app.result5.UiEvent

/** Events of a paged list. */
sealed class ListLoadEvent : UiEvent() {
    /** Loads the list again. */
    object Reload : ListLoadEvent()

    /** Loads the list again unless a page is still loading. */
    object Toggle : ListLoadEvent()
}
