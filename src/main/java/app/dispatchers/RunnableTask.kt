/*
 * Wraps a plain Runnable as a Task: run only delegates, and toString prints its class, identity
 * hash, submission time and blocking flag.
 */
package app.dispatchers

internal class RunnableTask(
    @JvmField val runnable: Runnable,
    submissionTime: Long,
    blocking: Boolean
) : Task(submissionTime, blocking) {
    override fun run() {
        runnable.run()
    }

    override fun toString(): String =
        "Task[" + runnable.javaClass.simpleName + '@' + Integer.toHexString(System.identityHashCode(runnable)) + ", " +
                submissionTime + ", " + (if (blocking) "Blocking" else "Non-blocking") + ']'
}
