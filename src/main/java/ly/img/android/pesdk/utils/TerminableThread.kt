package ly.img.android.pesdk.utils

/**
 * The view a loop body has of the thread running it: the body loops while [isAlive].
 */
interface TerminableLoop {
    var isAlive: Boolean
}

/**
 * A named worker thread running [runnable] as a loop that ends once the thread is terminated.
 */
class TerminableThread(name: String, private val runnable: (TerminableLoop) -> Unit) : TerminableLoop {

    @Volatile
    override var isAlive: Boolean = true

    private val thread = Thread({ runnable(this) }, name)

    fun start() {
        thread.start()
    }

    /**
     * Ends the loop and waits until the thread has finished, unless called from the thread itself.
     */
    fun terminateSync() {
        isAlive = false
        if (Thread.currentThread() !== thread) {
            thread.join()
        }
    }
}
