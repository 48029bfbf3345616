/*
 * Per-frame animation callback that hands each step's movement since lastOffset, with scrollScope
 * and onDelta, to b_2.c and keeps the shared lastOffset current.
 */
package ui.pager

import androidx.compose.foundation.gestures.snapping.b_2
import animation.AnimationStepScope
import app.gesture.FlingDecay
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class SnapTargetUpdate(
    private val velocity: Float,
    private val lastOffset: Ref.FloatRef,
    private val scrollScope: FlingDecay,
    private val onDelta: (Float) -> Unit
) : (AnimationStepScope) -> Unit {
    override fun invoke(animateAnimation: AnimationStepScope) {
        // Once the value's magnitude reaches the velocity's, as 320 against 300, the step moves
        // only to the target, stops the animation and pins lastOffset there; otherwise it follows
        // the raw value.
        if (abs(animateAnimation.valueState.value) >= abs(velocity)) {
            val target =
                b_2.d(animateAnimation.valueState.value, velocity)
            b_2.c(
                animateAnimation,
                scrollScope,
                onDelta,
                target - lastOffset.element
            )
            animateAnimation.cancelAnimation()
            lastOffset.element = target
        } else {
            b_2.c(
                animateAnimation,
                scrollScope,
                onDelta,
                animateAnimation.valueState.value - lastOffset.element
            )
            lastOffset.element = animateAnimation.valueState.value
        }
    }
}
