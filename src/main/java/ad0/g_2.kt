package ad0

import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatSpringSpec

/**
 * One spring animation shared by every dimension of a vector, with the default visibility
 * threshold.
 */
class g_2(dampingRatio: Float, stiffness: Float) : Animations {
    private val anim = FloatSpringSpec(dampingRatio, stiffness)

    override fun get(index: Int): FloatSpringSpec = anim
}
