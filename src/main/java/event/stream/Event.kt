package event.stream

/**
 * An event sent through an [EventSource]: press, drag, focus and hover steps of a component,
 * which observers of the source's stream react to.
 */
interface Event
