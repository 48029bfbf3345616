package ui.pager

import androidx.compose.animation.core.AnimationVector
import app.gesture.FlingDecay

/**
 * Runs the animation of a snapping fling.
 */
interface Animator2<T, V : AnimationVector> {

    /**
     * @param decayAnimation the scope that consumes the scroll deltas
     *
     * @param initialValue the initial value for this animation
     * @param initialVelocity the initial velocity for this animation
     *
     * @param consumeDelta callback that should inform a caller of any new delta that's come in from
     * this animation
     */
    suspend fun animate(
        decayAnimation: FlingDecay,
        initialValue: Float?,
        initialVelocity: Float?,
        consumeDelta: (Float) -> Unit
    )
}
