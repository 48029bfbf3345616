package ly.img.android.pesdk.utils

/**
 * The view a loop body has of the thread running it: the body loops while [isAlive], and
 * [notifySleep] lets it wait until there is work again.
 */
interface TerminableLoop {
    var isAlive: Boolean

    /** Waits until the thread is woken up (new work) or terminated. */
    fun notifySleep()
}

/**
 * A named worker thread running [runnable] as a loop that ends once the thread is terminated.
 */
class TerminableThread(name: String, private val runnable: (TerminableLoop) -> Unit) : TerminableLoop {

    @Volatile
    override var isAlive: Boolean = true

    private val thread = Thread({ runnable(this) }, name)

    private val sleepLock = Object()
    private var wakeUpPending = false

    fun start() {
        thread.start()
    }

    override fun notifySleep() {
        synchronized(sleepLock) {
            while (isAlive && !wakeUpPending) {
                sleepLock.wait()
            }
            wakeUpPending = false
        }
    }

    /** Wakes the loop if it waits in [notifySleep]; otherwise its next wait returns at once. */
    fun awakeIfSleeping() {
        synchronized(sleepLock) {
            wakeUpPending = true
            sleepLock.notifyAll()
        }
    }

    /** Ends the loop without waiting for the thread. */
    fun terminateAsync() {
        isAlive = false
        awakeIfSleeping()
    }

    /**
     * Ends the loop and waits until the thread has finished, unless called from the thread itself.
     * With [sleep] false a loop that waits in [notifySleep] is woken so it can end; otherwise it
     * ends when it is woken up.
     */
    @JvmOverloads
    fun terminateSync(sleep: Boolean = true) {
        isAlive = false
        if (!sleep) {
            awakeIfSleeping()
        }
        if (Thread.currentThread() !== thread) {
            thread.join()
        }
    }
}
