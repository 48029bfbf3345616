package mainentity

import app.event5.UserEventRecord
import app.result5.BaseState

/**
 * Additions that a main-screen bottom-sheet item reports to its listener (the main view model).
 */
sealed class MainState : BaseState() {

    /** [event] was shown or clicked: its consumption is recorded with the server. */
    class MainCommand(val event: UserEventRecord) : MainState()

    /** The shown item was closed: the newest queued record is taken out and shown next. */
    object RemoveLastMainItemCommand : MainState()
}
