/*
 * Exposes an ObservableBoolean as a Compose-readable Boolean: a remembered MutableState is seeded
 * with the current value, and a BooleanStateSync callback keeps it updated until the effect is
 * disposed.
 */
package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.databinding.ObservableBoolean

@Composable
internal fun rememberObservableBoolean(observable: ObservableBoolean): Boolean {
    // Keyed on the observable, so passing a different instance creates new state seeded from that
    // instance's value.
    val state = remember(observable) { mutableStateOf(observable.get()) }
    DisposableEffect(observable) {
        // Mirrors changes of the observable into the compose state while in composition
        val callback = BooleanStateSync(state, observable)
        observable.addOnPropertyChangedCallback(callback)
        // Removing the same callback instance on dispose or on a key change stops updates from
        // reaching this state.
        onDispose { observable.removeOnPropertyChangedCallback(callback) }
    }

    // Reading state.value here makes the caller recompose when the callback writes a new value.
    return state.value
}
