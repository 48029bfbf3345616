/*
 * Pairs an animation spec with an offset rule. The companion default returns defaultSpringSpec,
 * built by AnimationSpecs.floatTweenSpec, and bases its offset on where offset plus velocity lands
 * relative to the bound.
 */
package app.gesture

import animation.AnimationSpecs
import androidx.compose.animation.core.SpringSpec
import kotlin.math.abs
import kotlinutils.ComposableAnnotation

interface ScrollDecay {
    @ComposableAnnotation
    fun getSpringSpec(): SpringSpec<*>

    fun computeOffset(velocity: Float, offset: Float, bound: Float): Float

    companion object {
        val defaultSpringSpec: SpringSpec<*> = AnimationSpecs.floatTweenSpec<Float>()

        val DEFAULT: ScrollDecay = object : ScrollDecay {
            override fun computeOffset(velocity: Float, offset: Float, bound: Float): Float {
                val nextOffset = offset + velocity
                // Returns 0 while the next offset stays on the velocity's side of the bound, e.g.
                // offset 50, velocity 10, bound 100.
                return if ((velocity >= 0.0f && nextOffset <= bound) || (velocity < 0.0f && nextOffset > bound)) {
                    0.0f
                } else if (abs(velocity) < abs(bound - nextOffset)) {
                    velocity
                } else {
                    nextOffset - bound
                }
            }

            override fun getSpringSpec(): SpringSpec<*> {
                return defaultSpringSpec
            }
        }
    }
}
