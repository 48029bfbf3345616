// Export thread priority, used by RoxSaveOperation.
package ly.img.android.pesdk.backend.operator.rox.saver

import android.os.Process

/**
 * The saver works in the thread that calls [AbstractRoxSaver.doAChunkOfWork] (the GL render
 * thread). With [lowPriority] that thread runs at background priority, so an export of an editor
 * in the background does not slow down the foreground app; otherwise at normal display priority.
 */
fun AbstractRoxSaver.setLowPriority(lowPriority: Boolean) {
    Process.setThreadPriority(
        if (lowPriority) Process.THREAD_PRIORITY_BACKGROUND else Process.THREAD_PRIORITY_DISPLAY
    )
}
