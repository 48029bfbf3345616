/*
 * Declares a float animation spec for decaying motion, where implementers report the value,
 * velocity and resting value from a start value, start velocity and velocity threshold, and a
 * duration from a start value, target and velocity.
 */
package animation

import androidx.compose.animation.core.AnimationSpec

interface FloatDecaySpec : AnimationSpec<Float> {

        fun getValueFromNanos(
            playTimeNanos: Long,
            initialValue: Float,
            initialVelocity: Float,
            velocityThreshold: Float
        ): Float

        fun getVelocityFromNanos(
            playTimeNanos: Long,
            initialValue: Float,
            initialVelocity: Float,
            velocityThreshold: Float
        ): Float

        fun getTargetValue(
            initialValue: Float,
            initialVelocity: Float,
            velocityThreshold: Float
        ): Float

    fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long

}
