/*
 * Dispatches one named event to wrapped observers in three groups. Sync observers run immediately
 * on the calling thread, while worker-thread and main-thread observers are scheduled through
 * ThreadUtils runnables. Normal and revert calls have separate runnables and separate pending
 * flags, so each of the four dispatches is scheduled at most once until it starts running.
 * Observers are registered through the add methods and kept in WeakSets, which are walked by index
 * until a null entry ends the loop.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.annotation.SuppressLint
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.WeakSet

class EventCaller(private val event: String) {
    private val objects = WeakSet<EventCallWrapper>()
    private val mainThreadObjects = WeakSet<EventCallWrapper>()
    private val workerThreadObjects = WeakSet<EventCallWrapper>()

    /**
     * Each flag is true while its dispatch is scheduled but not yet started. callAll sets it with
     * compareAndSet, and callFromMainThread or callFromWorkerThread clears it.
     */
    private val waitForMainThreadCalled = AtomicBoolean(false)
    private val waitForMainThreadRevertCalled = AtomicBoolean(false)
    private val waitForWorkerThreadCalled = AtomicBoolean(false)
    private val waitForWorkerThreadRevertCalled = AtomicBoolean(false)

    private val mainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            callFromMainThread(false)
        }
    }
    private val mainThreadRunnableRevert = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            callFromMainThread(true)
        }
    }

    private val workerEventThread = object : ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
        override fun run() {
            callFromWorkerThread(false)
        }
    }

    private val workerEventRevertThread = object : ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
        override fun run() {
            callFromWorkerThread(true)
        }
    }

    /**
     * Add a WeakReference to the queue
     */
    fun addMainCall(obj: EventCallWrapper) {
        mainThreadObjects.addOnceStrict(obj)
    }

    /**
     * Add a WeakReference to the queue
     */
    fun addSyncCall(obj: EventCallWrapper) {
        objects.addOnceStrict(obj)
    }

    /**
     * Add a WeakReference to the queue
     */
    fun addWorkCall(obj: EventCallWrapper) {
        workerThreadObjects.addOnceStrict(obj)
    }

    /**
     * Calls all observe objects
     */
    @SuppressLint("WrongThread")
    fun callAll(isRevert: Boolean) {

        // Sync observers are visited only if readLock returns true; the finally block releases the
        // lock even if a callback throws.
        if (objects.readLock()) try {
            var i = 0
            while (true) {
                val waw = objects[i++] ?: break
                waw.callSync(event, isRevert)
            }
        } finally {
            objects.readUnlock()
        }

        if (isRevert) {
            // On the UI thread the worker runnable is started with invoke(). On any other thread,
            // run() executes the worker callers directly on the current thread before the
            // main-thread ones are scheduled.
            if (waitForWorkerThreadRevertCalled.compareAndSet(false, true)) @Suppress("RemoveExplicitInvokeCall")
            when {
                ThreadUtils.thisIsUiThread() -> workerEventRevertThread.invoke()
                else -> workerEventRevertThread.run()
            }
        } else {
            if (waitForWorkerThreadCalled.compareAndSet(false, true)) @Suppress("RemoveExplicitInvokeCall")
            when {
                ThreadUtils.thisIsUiThread() -> workerEventThread.invoke()
                else -> workerEventThread.run()
            }
        }
        when {
            isRevert -> {
                // Example: if callAll(false) is called three times before the main thread runs the
                // posted runnable, the runnable is posted once, because only the first
                // compareAndSet succeeds.
                if (waitForMainThreadRevertCalled.compareAndSet(false, true)) {
                    ThreadUtils.runOnMainThread(mainThreadRunnableRevert)
                }
            }
            else -> {
                if (waitForMainThreadCalled.compareAndSet(false, true)) {
                    ThreadUtils.runOnMainThread(mainThreadRunnable)
                }
            }
        }
    }

    fun callFromMainThread(isRevert: Boolean) {
        when {
            // Clearing the flag before iterating lets a callAll that arrives during this loop
            // schedule a new pass instead of being lost.
            isRevert -> waitForMainThreadRevertCalled.set(false)
            else -> waitForMainThreadCalled.set(false)
        }
        if (mainThreadObjects.readLock()) try {
            var i = 0
            while (true) {
                val wee = mainThreadObjects[i++] ?: break
                wee.callMain(event, isRevert)
            }
        } finally {
            mainThreadObjects.readUnlock()
        }
    }

    fun callFromWorkerThread(isRevert: Boolean) {
        when {
            isRevert -> waitForWorkerThreadRevertCalled.set(false)
            else -> waitForWorkerThreadCalled.set(false)
        }
        if (workerThreadObjects.readLock()) try {
            var i = 0
            while (true) {
                val wee = workerThreadObjects[i++] ?: break
                wee.callWork(event, isRevert)
            }
        } finally {
            workerThreadObjects.readUnlock()
        }
    }
}
