package unfold

import app.result5.UiEvent
import logevent.LogEvent

/** Taps that unfold a folded section. */
sealed class UnfoldEvents : UiEvent(), LogEvent {
    object Unfold : UnfoldEvents()
}
