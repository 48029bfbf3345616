package anniversaryregister

import app.reward.RegisterResultData
import viewevent.ViewEvent

/** Events of the anniversary registration screen. */
sealed class RegisterAnniversaryEvent : ViewEvent {
    /** Animates the next layout change. */
    object BeginTransition : RegisterAnniversaryEvent()

    /** The anniversary was registered; [result] goes back to the caller. */
    class Complete(val result: RegisterResultData) : RegisterAnniversaryEvent()

    /** The "no year" option was switched. */
    object ToggleYear : RegisterAnniversaryEvent()
}
