package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/**
 * The runtime's collectAsState for compiled-form callers, which pass the composer and the changed
 * mask themselves: the real composable is composed in the given composer (it works out its own
 * changed bits from the flow), so the returned state follows the flow's value.
 */
object FlowStates {
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer, changed: Int): State<T> {
        val state: @Composable () -> State<T> = { flow.collectAsState() }
        @Suppress("UNCHECKED_CAST")
        return (state as (Composer, Int) -> State<T>)(composer, 0)
    }
}
