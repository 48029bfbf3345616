package app.sessions

import android.os.Build

/**
 * App와 device data from android os.
 */
internal data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String = Build.MANUFACTURER,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: List<ProcessDetails>
)
