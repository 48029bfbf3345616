package app.threads

import java.util.concurrent.ThreadFactory

/**
 * Constructor.
 *
 * @param threadName
 * Name of the thread.
 * @param daemon
 * If true, the thread is a daemon.
 */
internal class NamedDaemonThreadFactory(private val threadName: String, private val daemon: Boolean) :
    ThreadFactory {

    /**
     * Every thread gets the same name, so threads from one factory cannot be told apart by name.
     */
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, threadName)
        // Must be set before start; daemon threads don't keep the JVM alive.
        thread.isDaemon = daemon
        return thread
    }
}
