/*
 * Called with a target Float, it asks f_2.e for a next value from scrollLogic. When one exists, it
 * advances the state held in lastState, derives an offset through flingPolicy's e and i, and
 * stores that offset in lastOffset. It then sets didScroll from how far the offset lands from the
 * target. It returns true only when a next value existed, and FlingStepLambda cancels its
 * animation on that true.
 */
package app.gesture

import androidx.compose.foundation.gestures.f_2
import androidx.compose.foundation.gestures.l_2
import functions.Callback
import kotlin.jvm.internal.Ref

class DragStopLambda(
    val scrollLogic: f_2,
    val lastState: Ref.ObjectRef<Any?>,
    val lastOffset: Ref.FloatRef,
    val flingPolicy: l_2,
    val didScroll: Ref.BooleanRef
) : Callback {

    override fun invoke(value: Any?): Any? {
        val target = value as Float
        val next = f_2.e(scrollLogic.e)
        
        if (next != null) {
            scrollLogic.f(next)
            
            val state = (lastState.element as f_2.a_2).a(next)
            lastState.element = state
            
            val elapsed = state.a
            
            val scrollDuration = flingPolicy.e(elapsed)
            val offset = flingPolicy.i(scrollDuration)
            lastOffset.element = offset
            
            // didScroll is true only for a gap of 0.5 or more: offset 10.3 against target 10.0
            // gives false, and a NaN gap also gives false.
            val isWithinSlop = ScrollThresholds.isWithinSlop((offset - target))
            didScroll.element = !isWithinSlop
        }

        return next != null
    }
}
