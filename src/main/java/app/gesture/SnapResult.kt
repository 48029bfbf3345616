package app.gesture

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D

/**
 * The outcome of a snapping animation step: the offset still left to scroll and the animation
 * state it stopped in, so the next step can continue from there.
 */
class SnapResult(
    @JvmField val remainingOffset: Float,
    @JvmField val currentAnimationState: AnimationState<Float, AnimationVector1D>,
)
