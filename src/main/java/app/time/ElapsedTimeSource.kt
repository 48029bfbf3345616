package app.time

/** A clock that reports the time since boot, in milliseconds. */
interface ElapsedTimeSource {
    fun elapsedRealtime(): Long
}
