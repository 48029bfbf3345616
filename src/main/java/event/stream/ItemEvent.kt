/*
 * Sealed item events, where the holder and reference variants each wrap one timestamp event.
 */
package event.stream

sealed interface ItemEvent : Event {
    class TimestampEvent(val timestamp: Long) : ItemEvent

    class TimestampEventHolder(val payload: TimestampEvent) : ItemEvent

    class TimestampEventReference(val payload: TimestampEvent) : ItemEvent
}
