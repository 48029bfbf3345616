package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedAnimationSpec
import kotlin.math.max

/**
 * Animates every dimension of a vector with the float animation that [specProvider] returns for
 * that dimension.
 */
internal class VectorizedKeyframeAnimation<V : AnimationVector> constructor(
    private val specProvider: ItemProvider
) : VectorizedAnimationSpec<V> {
    /**
     * Wraps a single spec so that every dimension shares the same float animation.
     */
    constructor(anim: FloatAnimationSpec) : this(object : ItemProvider {
        override fun get(index: Int): FloatAnimationSpec = anim
    })

    /**
     * Result vectors are created on first use and then reused, so each call overwrites and returns
     * the same instance. A caller that keeps a result across calls must copy it.
     */
    private var valueVector: V? = null
    private var velocityVector: V? = null
    private var endVelocityVector: V? = null

    /**
     * Always reports finite, whatever the per-dimension specs are.
     */
    override val isInfinite: Boolean
        get() = false

    /**
     * Get the animation value at a given play time.
     *
     * @param playTimeNanos play time in nanoseconds.
     * @param initialValue start value
     * @param initialVelocity start velocity
     */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // The output size is fixed by the first initialValue seen. Later calls reuse that vector
        // and never resize it.
        if (valueVector == null) {
            // newVector is cast without a check, assuming it yields the same concrete type V.
            valueVector = initialValue.newVector() as V
        }
        val numberOfDimensions = valueVector!!.size
        for (i in 0 until numberOfDimensions) {
            val anim = specProvider[i]
            valueVector!![i] = anim.getValueFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return valueVector!!
    }

    /**
     * Get the duration of the animation in nanoseconds.
     *
     * @param initialValue start value
     * @param initialVelocity start velocity
     */
    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        // The overall duration is the longest per-dimension duration, e.g. 300 ms and 500 ms give
        // 500 ms. With zero dimensions it is 0.
        var maxDurationNanos = 0L
        for (i in 0 until initialValue.size) {
            maxDurationNanos = max(
                maxDurationNanos,
                specProvider[i]
                    .getDurationNanos(
                        initialValue[i],
                        targetValue[i],
                        initialVelocity[i]
                    )
            )
        }
        return maxDurationNanos
    }

    /**
     * Get the velocity vector of the animation at a given play time.
     *
     * @param playTimeNanos play time in nanoseconds.
     * @param initialValue start value
     * @param targetValue end value
     * @param initialVelocity start velocity
     */
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (velocityVector == null) {
            velocityVector = initialVelocity.newVector() as V
        }
        val numberOfDimensions = velocityVector!!.size
        for (i in 0 until numberOfDimensions) {
            val anim = specProvider[i]
            velocityVector!![i] = anim.getVelocityFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return velocityVector!!
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        if (endVelocityVector == null) {
            endVelocityVector = initialVelocity.newVector() as V
        }
        val numberOfDimensions = endVelocityVector!!.size
        for (i in 0 until numberOfDimensions) {
            val anim = specProvider[i]
            endVelocityVector!![i] =
                anim.getEndVelocity(initialValue[i], targetValue[i], initialVelocity[i])
        }
        return endVelocityVector!!
    }
}
