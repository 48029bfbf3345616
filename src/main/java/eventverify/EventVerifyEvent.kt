package eventverify

import viewevent.ViewEvent
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse

/** Events of verifying the user for an event. */
sealed class EventVerifyEvent : ViewEvent {
    /** The user was verified for [verifyEvent]. */
    class Verified(val verifyEvent: VerifyEventResponse) : EventVerifyEvent()
}
