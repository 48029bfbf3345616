/*
 * An Event that wraps exactly one LinkedEvent, exposed as its parent.
 */
package event.stream

class LinkedEventHolder(val parent: LinkedEvent) : Event
