package lifecycleeffect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ui.lifecycle.LifecycleHost

/**
 * Forwards the parent's resume and pause to [child] while [enabled]; a disabled child does not
 * follow the parent.
 */
class ParentLifecycleObserver(
    private val enabled: Boolean,
    private val child: LifecycleHost
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) return
        when (event) {
            Lifecycle.Event.ON_RESUME -> child.handleEvent(Lifecycle.Event.ON_RESUME)
            Lifecycle.Event.ON_PAUSE -> child.handleEvent(Lifecycle.Event.ON_PAUSE)
            else -> Unit
        }
    }
}
