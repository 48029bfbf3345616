package tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards the observed owner's (the activity's) lifecycle events to [holder].
 */
class TrackerObserver(private val holder: TrackerHolder) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        holder.handleLifecycleEvent(event)
    }
}
