/*
 * An Event that wraps exactly one ParentEvent, exposed as its parent.
 */
package event.stream

class ParentEventHolder(val parent: ParentEvent) : Event
