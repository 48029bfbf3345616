/*
 * Turns lifecycle events of the composition's owner into a Boolean state that stays live while the
 * caller is composed.
 */
package kr.zalnobex.me.idus.presentation.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

// Tracks whether the most recent lifecycle event of the current owner is [event].
@Composable
fun rememberLifeCycle(event: Lifecycle.Event): State<Boolean> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts false; a new owner restarts the producer with a fresh observer.
    return produceState(initialValue = false, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, currentEvent ->
            value = currentEvent == event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Unregisters when the producer leaves composition or restarts, so a replaced owner stops
        // writing this state.
        awaitDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
