// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.os.SystemClock

/**
 * A play clock in nanoseconds: while [running] it advances with real time from the last
 * [update]; it can be paused and set. With a range set ([setRange], end > start) the time loops
 * inside that range.
 */
class ImpulseNanosecondClock {

    private val lock = Any()

    /** The clock time at [startedAtNano]. */
    private var baseTimeInNano = 0L
    private var startedAtNano = 0L

    private var rangeStartInNano = 0L
    private var rangeEndInNano = -1L

    var running: Boolean = false
        private set

    private fun now() = SystemClock.elapsedRealtimeNanos()

    /** Keeps [timeInNano] inside the range, looping from its end back to its start. */
    private fun wrap(timeInNano: Long): Long {
        val length = rangeEndInNano - rangeStartInNano
        if (length <= 0) return maxOf(timeInNano, rangeStartInNano)
        return when {
            timeInNano < rangeStartInNano -> rangeStartInNano
            timeInNano >= rangeEndInNano -> rangeStartInNano + (timeInNano - rangeStartInNano) % length
            else -> timeInNano
        }
    }

    /** The current time in nanoseconds. */
    val time: Long
        get() = synchronized(lock) {
            wrap(if (running) baseTimeInNano + (now() - startedAtNano) else baseTimeInNano)
        }

    /** Sets the time; a running clock continues from there. */
    fun update(timeInNano: Long) = synchronized(lock) {
        baseTimeInNano = wrap(timeInNano)
        startedAtNano = now()
    }

    /** Sets the range the time loops in; an end at or before the start removes the loop. */
    fun setRange(startInNano: Long, endInNano: Long) = synchronized(lock) {
        val current = time
        rangeStartInNano = maxOf(startInNano, 0L)
        rangeEndInNano = endInNano
        baseTimeInNano = wrap(current)
        startedAtNano = now()
    }

    fun start() = synchronized(lock) {
        if (!running) {
            startedAtNano = now()
            running = true
        }
    }

    fun pause() = synchronized(lock) {
        if (running) {
            baseTimeInNano = wrap(baseTimeInNano + (now() - startedAtNano))
            running = false
        }
    }

    /** Sets the time to [timeInNano] and runs the clock from there. */
    fun start(timeInNano: Long) = synchronized(lock) {
        baseTimeInNano = wrap(timeInNano)
        startedAtNano = now()
        running = true
    }

    /** Sets the time to [timeInNano] and holds the clock there. */
    fun pause(timeInNano: Long) = synchronized(lock) {
        baseTimeInNano = wrap(timeInNano)
        running = false
    }
}
