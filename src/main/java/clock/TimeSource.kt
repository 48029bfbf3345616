package clock

/** A source of the current wall-clock time in milliseconds. */
interface TimeSource {
    fun currentTimeMillis(): Long
}
