package pointevent

import logevent.LogEvent

/** Log events of the gift card point screen. */
sealed class GiftCardPointEvent : LogEvent {
    /** The given-gift-cards entry was tapped. */
    object GiftCardGiven : GiftCardPointEvent()
}
