/*
 * Runnable base holding submission time and blocking flag; no-arg form gives 0, false.
 */
package app.dispatchers

internal abstract class Task(
    @JvmField var submissionTime: Long,
    @JvmField var blocking: Boolean
) : Runnable {
    constructor() : this(0, false)
}
