// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.util.Log

/** Debug helpers that describe where a call comes from. */
object Trace {

    /** Frames of this helper itself, skipped in the results. */
    private fun callerFrames(): List<StackTraceElement> =
        Thread.currentThread().stackTrace.dropWhile {
            it.className == Thread::class.java.name || it.className == Trace::class.java.name
        }

    /** The whole stack of the calling thread, one frame per line, starting at the caller. */
    @JvmStatic
    fun stackAll(): String = callerFrames().joinToString("\n") { "    at $it" }

    /** The frame that called the method which calls this one. */
    @JvmStatic
    fun calle(): String = callerFrames().getOrNull(1)?.toString() ?: "unknown"

    /** Logs [message] under [tag] together with the calling frame and thread. */
    @JvmStatic
    fun out(tag: String, message: String) {
        val caller = callerFrames().firstOrNull()
        Log.d(tag, "$message (${Thread.currentThread().name}${if (caller != null) " at $caller" else ""})")
    }
}
