package app.recent.event

import app.result5.BaseState

/** Events of the recently viewed products screen. */
sealed class SearchEvent : BaseState() {
    /** The products were loaded; [items] replace the list. */
    class ItemsLoaded(val items: List<Any>) : SearchEvent()

    /** The user came back from a search; the list is loaded again. */
    object SearchBackEvent : SearchEvent()

    /** The action needs a logged-in user. */
    object LoginRequired : SearchEvent()

    /** Loading failed. */
    object ShowError : SearchEvent()
}
