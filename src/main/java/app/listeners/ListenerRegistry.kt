package app.listeners

/** A source of events that listeners register with. */
interface ListenerRegistry {
    fun register(listener: Listener)
}
