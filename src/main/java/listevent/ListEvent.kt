package listevent

import app.result5.BaseState
import app.result5.UiEvent

/** Events of list screens: closing, scrolling back to the top, refreshing and section clicks. */
sealed class ListEvent : UiEvent() {
    /** Closes the screen. */
    object Close : ListEvent()

    /** Scrolls the list to its first item. */
    object ScrollToTop : ListEvent()

    /** Scroll requests of screens whose app bar moves with the list. */
    sealed class Scroll : ListEvent() {
        object ScrollToTop : Scroll()
    }

    /** Events sent by the rows of a section list. */
    sealed class Section : ListEvent() {
        /** The row with [id] was clicked. */
        class ItemClicked(val id: String) : Section()
    }

    /** Asks the view model to load the list again; added as a state entity. */
    object Refresh : BaseState()
}
