// Used by AudioSourcePlayer.
package ly.img.android.pesdk.kotlin_extension

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A thread-safe "keep working" flag: [set] true wakes every thread waiting in [sleepUntilAwake];
 * while it is false a worker can sleep there instead of spinning.
 */
class AtomicSleep(initial: Boolean) {
    private val lock = ReentrantLock()
    private val awake = lock.newCondition()
    @Volatile
    private var value: Boolean = initial

    /** The current value. */
    fun get(): Boolean = value

    /** Sets the value; true wakes the sleeping threads. */
    fun set(newValue: Boolean) {
        lock.withLock {
            value = newValue
            if (newValue) awake.signalAll()
        }
    }

    /**
     * Blocks while the value is false, at most [timeoutInMilliseconds]; returns the value after
     * waking (false after a timeout or an interrupt).
     */
    fun sleepUntilAwake(timeoutInMilliseconds: Long): Boolean {
        lock.withLock {
            var remaining = TimeUnit.MILLISECONDS.toNanos(timeoutInMilliseconds)
            while (!value && remaining > 0) {
                try {
                    remaining = awake.awaitNanos(remaining)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return value
                }
            }
            return value
        }
    }
}
