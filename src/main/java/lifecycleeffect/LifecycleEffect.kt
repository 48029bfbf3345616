package lifecycleeffect

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ui.lifecycle.LifecycleHost

object LifecycleEffect {
    /**
     * Ends a child lifecycle's link to its parent: removes [observer] from the parent and pauses
     * [child] if it is still resumed.
     */
    class Disposer(
        private val lifecycleOwner: LifecycleOwner,
        private val observer: LifecycleEventObserver,
        private val child: LifecycleHost
    ) : DisposableEffectResult {
        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(observer)
            if (child.registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                child.handleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }
}
