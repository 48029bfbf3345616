/*
 * An Event that wraps exactly one MarkerEvent, exposed as its parent.
 */
package event.stream

class MarkerEventHolder(val parent: MarkerEvent) : Event
