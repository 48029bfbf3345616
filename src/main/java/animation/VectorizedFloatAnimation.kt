/*
 * Computes per-dimension decay results for a vector, taking the physics from the calculator that
 * the vectorConverter supplies. Each method lazily allocates its own output vector on first use
 * and then overwrites that same instance on every later call.
 */
package animation

import motion.DecayConstants
import motion.EasingConstants
import motion.VectorConverter
import kotlin.math.exp
import kotlin.math.sign

internal class VectorizedFloatAnimation<V : AnimationVector> internal constructor(
    private val vectorConverter: VectorConverter
) {
    private var valueVector: V? = null
    private var velocityVector: V? = null
    private var targetVector: V? = null

    val startOffset: Float = 0f

    /** Computes, per dimension, where the value comes to rest when decaying from its initial velocity. */
    fun getTargetValue(initialValue: V, initialVelocity: V): V {
        // The buffer is sized from the first initialValue and then reused, so a later call
        // overwrites a previously returned vector; copy the result to keep it.
        if (targetVector == null) {
            targetVector = initialValue.newVector() as V
        }

        val numberOfDimensions = targetVector!!.size
        for (i in 0 until numberOfDimensions) {
            val start = initialValue[i]
            val velocity = initialVelocity[i]
            val calculator = vectorConverter.calculator
            val deceleration = calculator.deceleration(velocity)
            val rate = DecayConstants.DECELERATION_RATE
            val scale = calculator.friction * calculator.coefficient
            // Travel distance is exp(rate / (rate - 1) * deceleration) scaled by friction times
            // coefficient, and it never depends on the sign of velocity.
            val distance = (exp(rate / (rate - 1.0) * deceleration) * scale).toFloat()
            // sign(velocity) sets the direction; a zero velocity gives sign 0, so the target
            // equals the start value.
            targetVector!![i] = sign(velocity) * distance + start
        }
        return targetVector!!
    }


    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V
    ): V {
        if (velocityVector == null) {
            velocityVector = initialValue.newVector() as V
        }
        val numberOfDimensions = velocityVector!!.size
        for (i in 0 until numberOfDimensions) {
            val velocity = initialVelocity[i]
            // Integer division drops sub-millisecond time, so 1,999,999 ns counts as 1 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val info = vectorConverter.calculator.decayInfo(velocity)
            val duration = info.duration
            // The easing input is the elapsed fraction of the decay, so 150 ms into a 300 ms decay
            // gives 0.5; a non-positive duration uses 1f, the end of the curve.
            val coefficient = EasingConstants.easingSettle(
                if (duration > 0L) playTimeMillis.toFloat() / duration else 1f
            ).velocityFactor
            // Dividing by duration gives units per millisecond, and the factor 1000 turns that
            // into units per second, signed by the calculator's velocity.
            velocityVector!![i] = sign(info.velocity) * coefficient * info.distance / duration * 1000f
        }
        return velocityVector!!
    }
}
