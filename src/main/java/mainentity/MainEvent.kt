package mainentity

import app.event5.UserEventRecord
import app.result5.UiEvent

/**
 * Updates that a main-screen bottom-sheet item reports to its listener (the main view model).
 */
sealed class MainEvent : UiEvent() {

    /** The item's "don't show today" was chosen: [event] is not shown again until the next day. */
    class ClickMainItemEvent(val event: UserEventRecord) : MainEvent()
}
