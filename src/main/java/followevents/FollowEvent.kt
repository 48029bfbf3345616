package followevents

import app.result5.UiEvent

/** Events of the followed artists list. */
sealed class FollowEvent : UiEvent() {
    /** The artists were loaded; [items] replace the list. */
    class Update(val items: List<Any>) : FollowEvent()

    /** The list is loaded again from its top with [items]. */
    class Reload(val items: List<Any>) : FollowEvent()
}
