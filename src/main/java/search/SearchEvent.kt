package search

import viewevent.ViewEvent

/** Events of the search screen. */
sealed class SearchEvent : ViewEvent {
    /** The suggestions were loaded; [items] replace the list. */
    class UpdateList(val items: List<Any>) : SearchEvent()

    /** The search field was cleared. */
    object Clear : SearchEvent()

    /** The search was submitted with the keyword typed. */
    object Submit : SearchEvent()

    /** A banner is shown above the list. */
    object ShowBanner : SearchEvent()
}
