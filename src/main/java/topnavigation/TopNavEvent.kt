package topnavigation

import app.result5.UiEvent
import logevent.LogEvent

/** Taps on a screen's top navigation bar. */
sealed class TopNavEvent : UiEvent(), LogEvent {
    object ShareClick : TopNavEvent()
}
