package terminationinfoevent

import app.result5.UiEvent
import logevent.LogEvent

/**
 * The two buttons of the subscription termination info page; the page handles them and its log
 * service logs them.
 */
sealed class TerminationInfoEvent : UiEvent(), LogEvent {
    /** Goes on to the termination survey. */
    object TerminateClick : TerminationInfoEvent()

    /** Keeps the subscription and leaves the page. */
    object KeepClick : TerminationInfoEvent()
}
