package eventsender

import chipevent.ChipEvent

/** The side of the search home view model that receives the chip taps of RectangleChip. */
interface EventSender {
    fun sendEvent(event: ChipEvent)
}
