/*
 * Declares an Event type with no fields, used only by its type.
 */
package event.stream

class MarkerEvent : Event
