/*
 * Factory helpers that build Compose animation specs from their arguments: a tween, a spring, and
 * an infinitely restarting wrapper that can loop any duration-based spec, such as the tween built
 * here.
 */
package animation

import androidx.compose.animation.core.DurationBasedAnimationSpec as DurationBasedSpec
import androidx.compose.animation.core.Easing as EasingCurve
import androidx.compose.animation.core.InfiniteRepeatableSpec as RepeatingSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec as SpringConfig
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec as TweenConfig

object AnimationSpecs {

  fun <T> tweenSpec(
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    easing: EasingCurve = ChartColors.colorPrimary,
  ): TweenConfig<T> = TweenConfig(
    durationMillis,
    delayMillis,
    easing
  )

  /**
   * Loops forever and jumps back to the start of each cycle rather than reversing; StartOffset(0)
   * starts the first cycle with no delay.
   */
  fun <T> restartingSpec(animation: DurationBasedSpec<T>): RepeatingSpec<T> = RepeatingSpec(
    animation,
    RepeatMode.Restart,
    StartOffset(0)
  )

  /**
   * Builds a spring, not a tween; the three arguments reach the spring constructor by position.
   */
  fun <T> floatTweenSpec(
    dampingRatio: Float = 1F,
    durationMillis: Float = 1500F,
    visibilityThreshold: T? = null
  ): SpringConfig<T> = SpringConfig(
    dampingRatio,
    durationMillis,
    visibilityThreshold
  )
}
