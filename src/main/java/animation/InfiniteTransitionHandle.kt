/*
 * Disposal removes the animation from its infinite transition, undoing the addAnimation done by
 * LoginCallback kind 0.
 */
package animation

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.DisposableEffectResult

class InfiniteTransitionHandle(
  val transition: InfiniteTransition,
  val animation: InfiniteTransition.TransitionAnimationState<*, *>,
) : DisposableEffectResult {
  override fun dispose() {
    transition.removeAnimation(animation)
  }
}
