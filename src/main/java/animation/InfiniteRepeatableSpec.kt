/*
 * Wraps a duration-based vectorized spec so that it repeats forever. Each play time is shifted by
 * a start offset and folded into one loop of the wrapped spec's delay plus duration. In Reverse
 * mode, odd loops run backwards. Value and velocity queries both map the time through
 * getLocalPlayTime, pick a start velocity through getVelocityAtRepeatBoundary, and then ask the
 * delegate. The reported duration is Long.MAX_VALUE, whatever the arguments.
 */
package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

internal class InfiniteRepeatableSpec<V : AnimationVector>(
    private val delegate: VectorizedDurationBasedAnimationSpec<V>,
    private val repeatMode: RepeatMode,
    startOffsetMillis: Long
) : VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean get() = true

    /**
     * Includes the delay, so a 300 ms duration with a 100 ms delay gives 400_000_000. It must be
     * positive, because getLocalPlayTime divides by it and takes its remainder.
     */
    private val iterationDurationNanos: Long = (delegate.durationMillis + delegate.delayMillis) * 1_000_000L // The duration for each reset loop

    private val startOffsetNanos: Long = startOffsetMillis * 1_000_000

    /**
     * Translates a playtime to an appropriate playtime for the underlying
     * [VectorizedDurationBasedAnimationSpec] based on the iteration (even or not).
     */
    private fun getLocalPlayTime(playTimeNanos: Long): Long {
        // A negative start offset can push the start later. Until the offset-adjusted time passes
        // zero, the delegate stays at its first frame.
        if (playTimeNanos + startOffsetNanos <= 0) {
            return 0
        }
        val totalPlayTime = playTimeNanos + startOffsetNanos
        val iteration = totalPlayTime / iterationDurationNanos
        val localPlayTime = totalPlayTime.rem(iterationDurationNanos)
        return when {
            // Take a 400 ms loop and a total time of 900 ms: that is iteration 2 with a local time
            // of 100 ms, played forward. At 500 ms in Reverse mode, iteration 1 is odd, so the
            // time is (1+1)*400 − 500 = 300 ms, counting back from the loop's end.
            repeatMode == RepeatMode.Restart || iteration % 2 == 0L -> localPlayTime
            else -> (iteration + 1) * iterationDurationNanos - totalPlayTime
        }
    }

    private fun getVelocityAtRepeatBoundary(
        playTime: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V {
        // Once the run is past its first loop, the delegate's velocity at the end of that first
        // loop is used as the start velocity. Before that, the caller's initial velocity is used.
        return if (playTime + startOffsetNanos > iterationDurationNanos) {
            delegate.getVelocityFromNanos(
                iterationDurationNanos - startOffsetNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        } else {
            initialVelocity
        }
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val playTime = getLocalPlayTime(playTimeNanos)
        val startVelocity =
            getVelocityAtRepeatBoundary(playTimeNanos, initialValue, initialVelocity, targetValue)
        return delegate.getValueFromNanos(playTime, initialValue, targetValue, startVelocity)
    }

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V) =
        Long.MAX_VALUE

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val playTime = getLocalPlayTime(playTimeNanos)
        val startVelocity =
            getVelocityAtRepeatBoundary(playTimeNanos, initialValue, initialVelocity, targetValue)
        return delegate.getVelocityFromNanos(playTime, initialValue, targetValue, startVelocity)
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        // Uses the largest play time, so the result is the velocity wherever that time falls
        // within a loop.
        return getVelocityFromNanos(Long.MAX_VALUE, initialValue, targetValue, initialVelocity)
    }
}
