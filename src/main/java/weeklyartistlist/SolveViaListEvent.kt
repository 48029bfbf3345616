package weeklyartistlist

import app.result5.UiEvent
import logevent.LogEvent

/** Events of the weekly artist list: taps posted by the rows and the follow results the view model reports. */
sealed class SolveViaListEvent : UiEvent(), LogEvent {
    /** A row of [artistUuid] was tapped. */
    class ItemClicked(val artistUuid: String?) : SolveViaListEvent()

    sealed class Follow : SolveViaListEvent() {
        /** The follow button of [artistUuid] asks to follow ([isFollow] true) or to unfollow. */
        class Request(val artistUuid: String, val isFollow: Boolean) : Follow()

        /** The follow click as sent; [isFollow] is null when a guest tried it. */
        class Changed(val artistUuid: String, val isFollow: Boolean?) : Follow()
    }
}
