package app.compose

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import app.gesture.SnapResult
import kotlin.math.abs

/** Helpers for the snapping fling animations. */
object ComposeNodeHelpers {
    /**
     * A Float animation state at [initialValue] moving at [initialVelocity]. [defaultsMask] marks the
     * arguments left at their defaults (frame times and running flag; 28 leaves all three); they
     * always start unset and not running here.
     */
    @JvmStatic
    fun createAnimationState(
        defaultsMask: Int,
        initialValue: Float,
        initialVelocity: Float,
    ): AnimationState<Float, AnimationVector1D> = AnimationState(initialValue, initialVelocity)

    /**
     * Decays [animationState] with [decayAnimationSpec], scrolling [scope] by each step and
     * reporting what was consumed to [onAnimationStep]. Stops once [targetOffset] is reached or
     * the scroll cannot consume a step; returns the offset left and the state reached.
     */
    @JvmStatic
    suspend fun animateDecay(
        scope: ScrollScope,
        targetOffset: Float,
        animationState: AnimationState<Float, AnimationVector1D>,
        decayAnimationSpec: DecayAnimationSpec<Float>,
        onAnimationStep: (Float) -> Unit,
    ): SnapResult {
        var previousValue = 0f

        fun AnimationScope<Float, AnimationVector1D>.consumeDelta(delta: Float) {
            val consumed = with(scope) { scrollBy(delta) }
            onAnimationStep(consumed)
            // The scroll hit a bound: stop rather than keep pushing against it.
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }

        animationState.animateDecay(decayAnimationSpec, sequentialAnimation = animationState.velocity != 0f) {
            if (abs(value) >= abs(targetOffset)) {
                val finalValue = if (targetOffset < 0) value.coerceAtLeast(targetOffset) else value.coerceAtMost(targetOffset)
                consumeDelta(finalValue - previousValue)
                cancelAnimation()
                previousValue = finalValue
            } else {
                consumeDelta(value - previousValue)
                previousValue = value
            }
        }
        return SnapResult(targetOffset - previousValue, animationState)
    }
}
