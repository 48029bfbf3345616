package pointevent

import app.result5.UiEvent
import logevent.LogEvent

/** Log events of the gift card point screen. */
sealed class GiftCardPointEvent : UiEvent(), LogEvent {
    /** The given-gift-cards entry was tapped. */
    object GiftCardGiven : GiftCardPointEvent()

    /** The retry of the list's load-more row was tapped: the next page is requested again. */
    object LoadMore : GiftCardPointEvent()
}
