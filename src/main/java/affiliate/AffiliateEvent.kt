package affiliate

import viewevent.ViewEvent

/** Events of the affiliate code a screen was opened with. */
sealed class AffiliateEvent : ViewEvent {
    /** The affiliate code was checked; the screen drops it once the user is logged in. */
    object Check : AffiliateEvent()
}
