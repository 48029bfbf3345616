package animation

import androidx.compose.animation.core.InfiniteTransition
import runtime.DisposableEffectHandle

class InfiniteTransitionHandle(
  val transition: InfiniteTransition,
  val animation: InfiniteTransition.a_2<*, *>,
) : DisposableEffectHandle {
  /**
   * Passes back the same animation that LoginCallback kind 0 registered.
   */
  override fun dispose() {
    transition.a.q(animation)
  }
}
