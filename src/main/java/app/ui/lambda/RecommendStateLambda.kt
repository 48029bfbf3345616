package app.ui.lambda

import videoplayer.PlayerViewDisposer
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

class RecommendStateLambda(
    val state: MutableState<*>,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Kind picks the branch. 0 stores a Boolean (a wrong argument type throws ClassCastException) and
     * 1 returns the dispose handler. Any other value stores the argument as passed.
     */
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                (state as MutableState<Any?>).value = p1 as Boolean
                Unit
            }

            // DisposableEffect body: hands back the dispose handler for the state
            1 -> {
                PlayerViewDisposer(state as MutableState<PlayerView?>)
            }

            else -> {
                // The value is stored as passed; its shrunk type (k_2) maps to no known type.
                (state as MutableState<Any?>).value = p1
                Unit
            }
        }
}
