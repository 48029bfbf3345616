package app.crashlytics

import android.app.ActivityManager
import android.content.Context
import app.sessions.ProcessDetails

object ProcessUtils {
    @JvmStatic
    fun buildProcessDetails(processName: String, pid: Int, importance: Int = 0): ProcessDetails =
        ProcessDetails.Builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(false)
            .build()

    @JvmStatic
    val Context.appProcesses: ArrayList<ProcessDetails>
        get() {
            val uid = applicationInfo.uid
            val appProcessName = applicationInfo.processName
            return (getSystemService("activity") as? ActivityManager)
                ?.runningAppProcesses
                .orEmpty()
                .filter { it.uid == uid }
                .map {
                    ProcessDetails.Builder()
                        .setProcessName(it.processName)
                        .setPid(it.pid)
                        .setImportance(it.importance)
                        .setDefaultProcess(it.processName == appProcessName)
                        .build()
                }
                .toCollection(arrayListOf())
        }
}
