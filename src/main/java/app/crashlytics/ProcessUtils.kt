/*
 * Builds ProcessDetails records, either by hand or from the running processes that share this
 * app's uid, marking which of them is the app's default process.
 */
package app.crashlytics

import android.app.ActivityManager
import android.content.Context
import app.sessions.ProcessDetails

object ProcessUtils {
    @JvmStatic
    fun buildProcessDetails(processName: String, pid: Int, importance: Int = 0): ProcessDetails =
        ProcessDetails(
            processName = processName,
            pid = pid,
            importance = importance,
            isDefaultProcess = false
        )

    @JvmStatic
    val Context.appProcesses: ArrayList<ProcessDetails>
        get() {
            val uid = applicationInfo.uid
            val appProcessName = applicationInfo.processName
            // If the activity service is unavailable or reports no running processes, the result
            // is an empty list. Each access builds a new ArrayList.
            return (getSystemService("activity") as? ActivityManager)
                ?.runningAppProcesses
                .orEmpty()
                .filter { it.uid == uid }
                .map {
                    ProcessDetails(
                        processName = it.processName,
                        pid = it.pid,
                        importance = it.importance,
                        isDefaultProcess = it.processName == appProcessName
                    )
                }
                .toCollection(arrayListOf())
        }
}
