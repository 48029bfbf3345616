/*
 * Supplies a LocalValue built from ContentTypeFunction(5), plus a second ScrollDecay that reuses
 * ScrollDecay's default spec but computes its offset from the distance to the bound.
 */
package app.gesture

import animation.ContentTypeFunction
import androidx.compose.animation.core.SpringSpec
import app.coupon2.LocalValue
import kotlin.math.abs

object FlingDefaults {

    val flingCache = LocalValue(ContentTypeFunction(5))

    val DEFAULT: ScrollDecay = object : ScrollDecay {
        override fun getSpringSpec(): SpringSpec<*> = ScrollDecay.defaultSpringSpec

        override fun computeOffset(velocity: Float, offset: Float, bound: Float): Float {
            // Velocity cancels out, so this is abs(offset).
            val distanceToBound = abs(offset + velocity - velocity)

            val dampingFactor = 0.3f
            val clampingPenalty = 0.0f
            val dampedOffset = dampingFactor * bound - clampingPenalty * distanceToBound

            // The correction is bound - distance when the distance lies in (0.7·bound, bound], and
            // 0.3·bound otherwise. With bound 100 and velocity 10, offset 80 returns 10 - 20 =
            // -10, and offset 50 returns 10 - 30 = -20.
            return velocity - if (distanceToBound <= bound && bound - dampedOffset < distanceToBound) {
                bound - distanceToBound
            } else {
                dampedOffset
            }
        }
    }
}
