package app.listeners

/** Something that a [ListenerRegistry] registers to receive its events. */
interface Listener
