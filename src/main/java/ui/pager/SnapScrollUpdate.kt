/*
 * Per-frame animation callback: each step scrolls the gap between lastOffset and a target taken
 * from the current value and velocity through FlingDecay, reports the consumed part to onDelta and
 * adds it to the shared lastOffset.
 */
package ui.pager

import androidx.compose.foundation.gestures.snapping.b_2
import animation.AnimationStepScope
import app.gesture.FlingDecay
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import java.util.concurrent.CancellationException

internal class SnapScrollUpdate(
    private val velocity: Float,
    private val lastOffset: Ref.FloatRef,
    private val scrollScope: FlingDecay,
    private val onDelta: (Float) -> Unit
) : (AnimationStepScope) -> Unit {
    override fun invoke(animateAnimation: AnimationStepScope) {
        val target =
            b_2.d(animateAnimation.valueState.value, velocity)
        val delta = target - lastOffset.element
        val consumed = try {
            scrollScope.decayOffset(delta)
        } catch (ce: CancellationException) {
            animateAnimation.cancelAnimation()
            0f
        }
        onDelta(consumed)
        // Stops when over half a pixel went unused, as at a scroll bound: a delta of 10 with 9.3
        // consumed leaves 0.7.
        if (abs(delta - consumed) > 0.5f || target != animateAnimation.valueState.value) {
            animateAnimation.cancelAnimation()
        }
        lastOffset.element += consumed
    }
}
