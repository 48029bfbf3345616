package prinelor

import viewevent.ViewEvent

/** Events of the artist story screen. */
sealed class PrineLorEvent : ViewEvent {
    /** Closes the story screen. */
    object Close : PrineLorEvent()

    /** The stories could not be loaded. */
    object ShowError : PrineLorEvent()

    /** Shows [message] to the user. */
    class ShowMessage(val message: String) : PrineLorEvent()

    /** Shows the [stories] in place of the current ones. */
    class ShowStories(val stories: List<Any>) : PrineLorEvent()

    /** Scrolls to the story that is currently open. */
    object ScrollToCurrent : PrineLorEvent()

    /** Animates the list when its items change. */
    object AnimateList : PrineLorEvent()
}
