/*
 * Declares an Event type that carries no data of its own.
 */
package event.stream

class ParentEvent : Event
