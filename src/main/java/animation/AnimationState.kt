package animation

/**
 * A running animation as seen by its driver: its total length and whether it still runs.
 */
interface AnimationState {
    /** Total play time in nanoseconds. */
    fun durationNanos(): Long

    var isRunning: Boolean
}
