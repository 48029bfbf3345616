package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatSpringSpec

/**
 * Spring animations of a vector, one per dimension, each settling within that dimension's value
 * of [visibilityThreshold].
 */
class v1_2(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector) : Animations {
    private val anims = Array(visibilityThreshold.size) { index ->
        FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold[index])
    }

    override fun get(index: Int): FloatSpringSpec = anims[index]
}
