package app.listeners

import android.util.Log

/** The registry used while the real event source is unavailable: it keeps no listener. */
class DisabledRegistry : ListenerRegistry {
    override fun register(listener: Listener) {
        Log.d("DisabledRegistry", "Could not register listener; the event source is disabled.")
    }
}
