/*
 * Lists the running processes that share this app's uid as ProcessDetails, marking as default any
 * whose name equals the application's process name.
 */
package app.sessions

import android.app.ActivityManager
import android.content.Context

internal object ProcessDetailsLoader {

    fun loadProcessDetails(context: Context): List<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        // A missing ActivityManager or a null process list gives an empty result instead of an
        // exception.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // Null entries are dropped first, since the platform returns a Java list whose entries may
        // be null.
        return (activityManager?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { processInfo ->
                processInfo.uid == uid
            }
            .map { processInfo ->
                ProcessDetails(
                    processName = processInfo.processName,
                    pid = processInfo.pid,
                    importance = processInfo.importance,
                    isDefaultProcess = processInfo.processName == defaultProcessName
                )
            }
    }
}
