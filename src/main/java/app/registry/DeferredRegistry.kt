package app.registry

import app.listeners.DisabledRegistry
import app.listeners.Listener
import app.listeners.ListenerRegistry

/**
 * A registry whose real [source] arrives later. Until then the source is a [DisabledRegistry] and
 * listeners are also kept in [pendingListeners], so they can be registered with the real source
 * once it is set.
 */
class DeferredRegistry {
    @Volatile
    @JvmField
    var source: ListenerRegistry = DisabledRegistry()

    @JvmField
    val pendingListeners: MutableList<Listener> = ArrayList()
}
