package app.dispatchers

import gr.x_2

internal class RunnableTask(
    @JvmField val runnable: Runnable,
    submissionTime: Long,
    blocking: Boolean
) : Task(submissionTime, blocking) {
    override fun run() {
        runnable.run()
    }

    /**
     * Debug form: the runnable's class, submission time, and Blocking or Non-blocking.
     */
    override fun toString(): String =
        "Task[" + runnable.javaClass.simpleName + '@' + x_2.p(runnable) + ", " +
                submissionTime + ", " + (if (blocking) "Blocking" else "Non-blocking") + ']'
}
