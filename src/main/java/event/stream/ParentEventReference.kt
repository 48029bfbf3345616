/*
 * A second Event wrapper that holds one ParentEvent as its parent.
 */
package event.stream

class ParentEventReference(val parent: ParentEvent) : Event
