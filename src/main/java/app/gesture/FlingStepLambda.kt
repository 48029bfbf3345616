/*
 * Per-frame callback for a fling animation. It takes the change since the accumulated total and
 * passes it to scrollLogic.c. It keeps the step only when step minus c's result is within slop;
 * otherwise it cancels the animation. It then hands the running total to the DragStopLambda, whose
 * true result also cancels.
 */
package app.gesture

import androidx.compose.foundation.gestures.f_2
import androidx.compose.animation.core.AnimationScope
import functions.Callback
import kotlin.jvm.internal.Ref

class FlingStepLambda(
    val accumulated: Ref.FloatRef,
    val scrollLogic: f_2,
    val decayProvider: ScrollConverter,
    val onScroll: DragStopLambda
) : Callback {

    override fun invoke(value: Any?): Any? {
        val stepValue = (value as AnimationScope<*, *>).valueState.value - accumulated.element
        // A step under 0.5 in size, or NaN, skips c and leaves the total unchanged, yet onScroll
        // still runs.
        if (!ScrollThresholds.isWithinSlop(stepValue)) {
            val adjustedValue = stepValue - scrollLogic.c(decayProvider, stepValue)
            // For example, step 12.0 with c returning 11.8 leaves 0.2, so 12.0 is added; c
            // returning 5.0 leaves 7.0 and ends the animation.
            if (ScrollThresholds.isWithinSlop(adjustedValue)) {
                accumulated.element += stepValue
            } else {
                value.cancelAnimation()
                return Unit
            }
        }

        if ((onScroll(accumulated.element) as Boolean))
            value.cancelAnimation()

        return Unit
    }
}
