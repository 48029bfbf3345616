/*
 * Mirrors the parent LifecycleOwner's resume and pause events onto a LifecycleHost while enabled
 * is true. A DisposableEffect registers an observer that forwards those two events, and resumes
 * the host at once if the parent is already resumed. It returns a LifecycleDisposable, which
 * unregisters the observer and pauses a still-resumed host when the effect leaves.
 */
package ui.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun observeLifecycle(lifecycleHost: LifecycleHost, enabled: Boolean) {
    val parentLifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on enabled and the owner, so a change to either runs the old dispose first, removing
    // its observer and pausing the host if it is resumed, before a new observer is added.
    DisposableEffect(enabled, parentLifecycleOwner) {
        val lifecycle = parentLifecycleOwner.lifecycle
        // Reads the enabled value captured when this effect ran; events other than ON_RESUME and
        // ON_PAUSE, such as ON_STOP and ON_DESTROY, are dropped.
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (enabled) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> lifecycleHost.handleEvent(Lifecycle.Event.ON_RESUME)
                    Lifecycle.Event.ON_PAUSE -> lifecycleHost.handleEvent(Lifecycle.Event.ON_PAUSE)
                    else -> Unit
                }
            }
        }

        // 添加观察者
        lifecycle.addObserver(observer)

        // 如果父生命周期已经处于 RESUMED 状态，则同步状态
        if (enabled && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleHost.handleEvent(Lifecycle.Event.ON_RESUME)
        }

        LifecycleDisposable(parentLifecycleOwner, observer, lifecycleHost)
    }
}

// 实现 DisposableEffectResult 接口来负责资源的清理
private class LifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val host: LifecycleHost
) : DisposableEffectResult {

    /**
     * A host below RESUMED gets no ON_PAUSE, for example one that was never resumed because
     * enabled was false.
     */
    override fun dispose() {
        // 在清理时移除观察者
        lifecycleOwner.lifecycle.removeObserver(observer)

        // 清理时，确保宿主生命周期处于正确状态
        if (host.registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            host.handleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }
}
