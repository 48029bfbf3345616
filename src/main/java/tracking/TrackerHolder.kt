package tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle owner of one tab of the trial campaign screen (LanteVikMainActivity.trackerByTab):
 * its tab's log tracker observes it, and the tab's page runs under it. It moves through the
 * lifecycle events that its [TrackerObserver] forwards from the activity.
 */
class TrackerHolder : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        registry.handleLifecycleEvent(event)
    }
}
