package app.ui.lambda

import videoplayer.PlayerViewDisposer
import androidx.compose.runtime.MutableState
import v3.k_2

class RecommendStateLambda(
    val state: MutableState<*>,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Kind picks the branch. 0 stores a Boolean and 1 returns the dispose handler. Any other value
     * stores a k_2, so a wrong argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                state.value = p1 as Boolean
                Unit
            }

            // DisposableEffect body: hands back the dispose handler for the state
            1 -> {
                PlayerViewDisposer(state)
            }

            else -> {
                state.value = p1 as k_2
                Unit
            }
        }
}
