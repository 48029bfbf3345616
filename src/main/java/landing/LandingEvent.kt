package landing

import viewevent.ViewEvent

/** Events of the landing page screen: open the resolved link, or close without one. */
sealed class LandingEvent : ViewEvent {
    /** Routes [uri] and closes the landing page. */
    class Open(val uri: String?) : LandingEvent()

    /** Closes the landing page. */
    object Close : LandingEvent()
}
