package ly.img.android.pesdk.ui.utils

import android.os.Debug
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A utility Util to handle managed and native Java memory
 */
object MemoryUtility {
    /** A Handler on the main (UI) thread. */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val isGcForced: AtomicBoolean = AtomicBoolean(false)

    /**
     * Requests a garbage collection on the main thread.
     * Calls made before the pending collection has run are merged into it.
     */
    @JvmStatic
    fun forceGC() {
        // Only the first caller posts; later calls see the flag set and merge into the pending
        // collection.
        if (isGcForced.compareAndSet(false, true)) {
            mainHandler.post { collectIfForced() }
        }
    }

    private fun collectIfForced() {
        // Clearing the flag before collecting lets a request made during the collection post a new
        // one.
        if (isGcForced.compareAndSet(true, false)) {
            System.gc()
        }
    }

    /**
     * Returns an estimate of the free managed heap memory.
     */
    @JvmStatic
    fun getMaxFreeMemory(): Long {
        val runtime = Runtime.getRuntime()
        // Used memory is the allocated heap minus its free part; the rest up to maxMemory can
        // still be claimed. Example: max 256 MB, total 100 MB, free 20 MB gives 176 MB.
        val currentUsed = runtime.totalMemory() - runtime.freeMemory()
        val presumableFreeMemory = runtime.maxMemory() - currentUsed
        val nativeAllocatedMem = Debug.getNativeHeapAllocatedSize()

        return presumableFreeMemory
    }
}
